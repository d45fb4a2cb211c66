/*
 * Removes every child view from the container on the UI thread. AddIdolItemsTask posts it before
 * adding rows.
 */
package com.eldarex.gapnhauvn;

import android.widget.LinearLayout;

class ClearLayoutUi implements Runnable {

	final AddIdolItemsTask task;

	private final LinearLayout container;

	ClearLayoutUi(AddIdolItemsTask task, LinearLayout container) {
		this.task = task;
		this.container = container;
	}

	@Override
	public void run() {

		this.container.removeAllViews();
	}
}
