package com.eldarex.gapnhauvn.front_component;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.eldarex.gapnhauvn.R;

/**
 * Notification title bar with a button on the right; screens set its image and override
 * goRightFunc, or set their own listener.
 */
public class NotificationTitleButtonsActivity extends NotificationTitleActivity {
	protected ImageView rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rightButton = (ImageView) findViewById(R.id.title_bar_right);
		rightButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The right button's action; none by default.
	 */
	public void goRightFunc(View view) {
	}
}
