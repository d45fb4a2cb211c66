/*
 * Calls fullScroll with View.FOCUS_DOWN on room.sv, the same call ScrollDownRunnable makes for the
 * member list.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ScrollPostsDownRunnable implements Runnable {

	final UserPost_Room room;

	ScrollPostsDownRunnable(UserPost_Room userpost_room) {
		room = userpost_room;
	}

	@Override
	public void run() {
		room.sv.fullScroll(View.FOCUS_DOWN);
	}

}
