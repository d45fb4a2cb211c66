/*
 * Rebuilds the tag list from a worker thread. It posts one clear first, then one
 * AddTagViewRunnable per tag, 15 ms apart, so the rows appear one after another.
 */
package com.eldarex.gapnhauvn;

import java.util.ArrayList;

class ShowTagsTask implements Runnable {
	final ChatRoom room;
	private final ArrayList tagList;
	ShowTagsTask(ChatRoom room, ArrayList tagList){
		this.room = room;
		this.tagList = tagList;
	}
	@Override
	public void run() {
		this.room.runOnUiThread(new ClearTagsRunnable(this));// first clear all tags.
		// For a null or empty list, the layout is only cleared.
		if (this.tagList != null && this.tagList.size() > 0) {
			for (int i = 0;i< this.tagList.size();i++) {
				try {
					// The pause spaces out the UI posts, and an interrupt only skips the wait for
					// that row.
					Thread.sleep(15);
				}
				catch(InterruptedException e){
					e.printStackTrace();
				}

				this.room.runOnUiThread(new AddTagViewRunnable(this,this.tagList,i));

			}
		}
	}
}
