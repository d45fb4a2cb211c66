package com.eldarex.gapnhauvn;

class ScrollPostsDownRunnable implements Runnable {

	final UserPost_Room room;

	ScrollPostsDownRunnable(UserPost_Room userpost_room) {
		room = userpost_room;
	}

	@Override
	public void run() {
		// 130 is View.FOCUS_DOWN, so this scrolls the post list to its end.
		room.sv.fullScroll(130);
	}

}
