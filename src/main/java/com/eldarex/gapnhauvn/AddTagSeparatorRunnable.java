package com.eldarex.gapnhauvn;

import android.view.View;

class AddTagSeparatorRunnable implements Runnable {

	final BuildTagViewsRunnable builder;
	private final View view;

	AddTagSeparatorRunnable(BuildTagViewsRunnable buildtagviewsrunnable,
			View view1) {
		builder = buildtagviewsrunnable;
		view = view1;
	}

	@Override
	public void run() {
		// Posted right after its tag view, so it sits below that tag.
		builder.room.tagListLayout.addView(view);
	}

}
