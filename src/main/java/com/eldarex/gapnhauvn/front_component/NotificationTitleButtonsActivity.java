package com.eldarex.gapnhauvn.front_component;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldarex.gapnhauvn.R;

/**
 * Notification title bar with a button on the right; screens set its image and word (rightWord)
 * and override goRightFunc, or set their own listener. Without either the button is not shown.
 */
public class NotificationTitleButtonsActivity extends NotificationTitleActivity {
	protected ImageView rightButton;
	protected TextView rightWord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rightButton = (ImageView) findViewById(R.id.title_bar_right);
		rightWord = (TextView) findViewById(R.id.title_bar_right_word);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		try {
			if (!rightButton.hasOnClickListeners() && getClass().getMethod("goRightFunc", View.class)
					.getDeclaringClass() != NotificationTitleButtonsActivity.class) {
				rightButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						goRightFunc(view);
					}
				});
			}
		} catch (NoSuchMethodException e) {
		}
		findViewById(R.id.title_bar_right_box).setVisibility(rightButton.hasOnClickListeners() ? View.VISIBLE : View.GONE);
	}

	/**
	 * The right button's action; none by default.
	 */
	public void goRightFunc(View view) {
	}
}
