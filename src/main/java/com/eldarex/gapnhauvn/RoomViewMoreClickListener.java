/*
 * Click handler for btViewMore while pageIndex is below room.initialPages. It passes the clicked
 * view to room.viewmorePost.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class RoomViewMoreClickListener implements View.OnClickListener {

	final ShowLoadMoreRunnable loadMore;

	RoomViewMoreClickListener(ShowLoadMoreRunnable showloadmorerunnable) {
		loadMore = showloadmorerunnable;
	}

	@Override
	public void onClick(View view) {
		loadMore.loadTask.room.viewmorePost(view);
	}

}
