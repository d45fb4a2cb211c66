package com.eldarex.gapnhauvn;

import android.view.View;

class LoadMoreClickListener3 implements View.OnClickListener {

	final ShowLoadMoreRunnable loadMore;

	LoadMoreClickListener3(ShowLoadMoreRunnable showloadmorerunnable) {
		loadMore = showloadmorerunnable;
	}

	@Override
	public void onClick(View view) {
		// Used once pageIndex reaches initialPages; opens add-funds instead of loading posts.
		loadMore.loadTask.room.openAddFunds();
	}

}
