/*
 * ShowLoadMoreRunnable sets this click handler once pageIndex reaches room.initialPages. It calls
 * room.openAddFunds instead of loading more posts.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class RoomAddFundsClickListener implements View.OnClickListener {

	final ShowLoadMoreRunnable loadMore;

	RoomAddFundsClickListener(ShowLoadMoreRunnable showloadmorerunnable) {
		loadMore = showloadmorerunnable;
	}

	@Override
	public void onClick(View view) {
		loadMore.loadTask.room.openAddFunds();
	}

}
