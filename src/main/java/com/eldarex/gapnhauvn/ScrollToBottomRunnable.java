/*
 * Scrolls the chat box's main scroll view fully down, once the uploaded message has been added.
 */
package com.eldarex.gapnhauvn;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {
	final AddUploadedMessageRunnable parent;
	ScrollToBottomRunnable(AddUploadedMessageRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.handler.task.chatBox.mainScrollview.fullScroll(ScrollView.FOCUS_DOWN);
	}

}
