/*
 * Rebuilds the chat member list from a worker thread. It clears the list, decodes the default
 * avatar once and posts one AddUserViewRunnable per entry, 80 ms apart, up to a limit of 200
 * entries.
 */
package com.eldarex.gapnhauvn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.eldarex.gapnhauvn.obj.ChatMessage;

import java.util.ArrayList;

class ShowUsersTask implements Runnable {
	final ChatRoom room;
	private final ArrayList tList;
	ShowUsersTask(ChatRoom room,ArrayList tList){
		this.room = room;
		this.tList = tList;
	}
	@Override
	public void run(){
		this.room.runOnUiThread(new ClearUsersRunnable(this));// first clear every users.
		// One default bitmap is decoded here and shared by all rows as the loading image.
		Bitmap defBmp = BitmapFactory.decodeResource(this.room.getResources(), R.drawable.ico_holder_male);

		if (this.tList != null && this.tList.size() > 0) {
			// At most 200 rows are shown, so a list of 250 stops at index 199.
			for (int i = 0;i< this.tList.size() && i < 200;i++) {
				// Entries must be ChatMessage, or the cast throws.
				final ChatMessage cmd = (ChatMessage) this.tList.get(i);
				try {
					Thread.sleep(80);
				}
				catch(InterruptedException e){
					e.printStackTrace();
				}

				this.room.runOnUiThread(new AddUserViewRunnable(this, cmd, defBmp));

			}
		}
	}
}
