package com.eldarex.gapnhauvn.front_component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.R;
import com.eldarex.gapnhauvn.callback.IntCallback;

/**
 * Two tabs (0 = people chatting, 1 = topics). A tap highlights the tab and reports its index to
 * the observer.
 */
public class MenuHorizontal extends LinearLayout {
	IntCallback observer;

	final View.OnClickListener tabClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int index = (Integer) view.getTag();
			setInit(index);
			observer.onResult(index);
		}
	};

	public MenuHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);
		String[] labels = { "\u0110ang chat", "Ch\u1ee7 \u0111\u1ec1" };
		for (int i = 0; i < labels.length; i++) {
			TextView tab = new TextView(context);
			tab.setText(labels[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 10, 0, 10);
			tab.setTag(i);
			tab.setOnClickListener(tabClick);
			addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * Highlights tab 0 or 1.
	 */
	public void setInit(int selected) {
		TextView left = (TextView) getChildAt(0);
		TextView right = (TextView) getChildAt(1);
		left.setTextAppearance(getContext(), selected == 0 ? R.style.tab_item_left_red : R.style.tab_item_left);
		left.setBackgroundResource(selected == 0 ? R.drawable.tab_item_left_red : R.drawable.tab_item_left);
		right.setTextAppearance(getContext(), selected == 1 ? R.style.tab_item_right_red : R.style.tab_item_right);
		right.setBackgroundResource(selected == 1 ? R.drawable.tab_item_right_red : R.drawable.tab_item_right);
	}

	public void setObserver(IntCallback observer) {
		this.observer = observer;
	}
}
