package com.eldarex.gapnhauvn;

import android.view.View;

class ScrollDownRunnable implements Runnable {

	final SubChatRoom room;

	ScrollDownRunnable(SubChatRoom subchatroom) {
		room = subchatroom;
	}

	@Override
	public void run() {
		// Scrolls the member list to its bottom.
		room.memberScroll.fullScroll(View.FOCUS_DOWN);
	}
}
