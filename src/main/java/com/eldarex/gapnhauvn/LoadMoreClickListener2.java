package com.eldarex.gapnhauvn;

import android.view.View;

class LoadMoreClickListener2 implements View.OnClickListener {
	final ShowLoadMoreTask loadMoreTask;

	LoadMoreClickListener2(ShowLoadMoreTask loadMoreTask) {
		this.loadMoreTask = loadMoreTask;
	}
	
	@Override
	public void onClick(View v) {
		// Set once viewCount has reached defaultTab.
		loadMoreTask.loader.home.openFundsPage();
	}

}
