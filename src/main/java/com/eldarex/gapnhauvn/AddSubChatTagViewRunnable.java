package com.eldarex.gapnhauvn;

import android.view.View;

class AddSubChatTagViewRunnable implements Runnable {

	final BuildTagViewsRunnable builder;
	private final View view;

	AddSubChatTagViewRunnable(BuildTagViewsRunnable buildtagviewsrunnable, View view1) {
		builder = buildtagviewsrunnable;
		view = view1;
	}

	@Override
	public void run() {
		// Views are added in post order, so tags appear in list order.
		builder.room.tagListLayout.addView(view);
	}

}
