package com.eldarex.gapnhauvn;

class ScrollDownRunnable implements Runnable {

	final SubChatRoom room;

	ScrollDownRunnable(SubChatRoom subchatroom) {
		room = subchatroom;
	}

	@Override
	public void run() {
		// 130 is View.FOCUS_DOWN, so this scrolls the member list to its bottom.
		room.memberScroll.fullScroll(130);
	}
}
