/*
 * Advances room.pageIndex, shows btViewMore, and chooses its click action from the new page count.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ShowLoadMoreRunnable implements Runnable {

	final LoadPostsRunnable loadTask;

	ShowLoadMoreRunnable(LoadPostsRunnable loadpostsrunnable) {
		loadTask = loadpostsrunnable;
	}

	@Override
	public void run() {
		loadTask.room.pageIndex++;
		loadTask.room.btViewMore.setVisibility(View.VISIBLE);
		// Example: if initialPages is 3 and pageIndex goes from 2 to 3, the button opens add
		// funds. Below 3 it loads more posts.
		if (loadTask.room.pageIndex >= loadTask.room.initialPages)
			loadTask.room.btViewMore
					.setOnClickListener(new RoomAddFundsClickListener(this));
		else
			loadTask.room.btViewMore
					.setOnClickListener(new RoomViewMoreClickListener(this));
	}

}
