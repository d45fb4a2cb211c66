package com.eldarex.gapnhauvn.front_component;

import android.os.Bundle;
import android.view.View;

import com.eldarex.gapnhauvn.R;

/**
 * Notification title bar that can show the app's logo (titleImage) in place of titleView.
 */
public class CountTitleActivity extends NotificationTitleActivity {
	protected View titleImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleImage = findViewById(R.id.title_bar_logo);
	}
}
