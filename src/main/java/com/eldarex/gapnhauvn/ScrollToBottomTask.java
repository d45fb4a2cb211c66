/*
 * Scrolls the profile's main scroll view all the way down. ShowSectionUi posts it with a 100 ms
 * delay.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ScrollToBottomTask implements Runnable {

	final ShowSectionUi task;

	ScrollToBottomTask(ShowSectionUi task) {
		this.task = task;
	}

	@Override
	public void run() {

		this.task.profile.mainScrollView.fullScroll(View.FOCUS_DOWN);
	}

}
