package com.eldarex.gapnhauvn;

import android.widget.Toast;

class ShowVipRequiredRunnable implements Runnable {

	final UserPost_Room room;

	ShowVipRequiredRunnable(UserPost_Room userpost_room) {
		room = userpost_room;
	}

	@Override
	public void run() {
		// Like any Toast, this must run on the UI thread.
		Toast.makeText(room.getApplicationContext(), "Ba\u0323n ha\u0303y n\u00e2ng c\u00e2\u0301p l\u00ean VIP \u0111\u00ea\u0309 co\u0301 th\u00ea\u0309 xem ti\u00ea\u0301p!", Toast.LENGTH_LONG).show();
	}

}
