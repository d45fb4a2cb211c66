package com.eldarex.gapnhauvn;

import android.view.View;

class AddTagListViewRunnable implements Runnable {

	final BuildTagViewsRunnable builder;
	private final View view;

	AddTagListViewRunnable(BuildTagViewsRunnable buildtagviewsrunnable, View view1) {
		builder = buildtagviewsrunnable;
		view = view1;
	}

	@Override
	public void run() {
		// Views are added in post order, so tags and their separators appear in list order.
		builder.room.tagListLayout.addView(view);
	}

}
