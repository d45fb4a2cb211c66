package com.eldarex.gapnhauvn.front_component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading wheel: an arc that turns while spinning. Callers use several names for the same
 * start and stop calls.
 */
public class ProgressWheel extends View {
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	int progress = 0;
	boolean isSpinning = false;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		barPaint.setColor(0xFFD32F2F);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(6);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight()) - 6;
		bounds.set(3, 3, size + 3, size + 3);
		canvas.drawArc(bounds, progress - 90, 90, false, barPaint);
		if (isSpinning) {
			progress = (progress + 10) % 360;
			postInvalidateDelayed(20);
		}
	}

	public void startSpinning() {
		isSpinning = true;
		postInvalidate();
	}

	public void spin() {
		startSpinning();
	}

	public void start() {
		startSpinning();
	}

	public void stopSpinning() {
		isSpinning = false;
		progress = 0;
		postInvalidate();
	}

	public void stop() {
		stopSpinning();
	}

	public void stopLoading() {
		stopSpinning();
	}

	public void stopProgress() {
		stopSpinning();
	}

	public void reset() {
		progress = 0;
		postInvalidate();
	}
}
