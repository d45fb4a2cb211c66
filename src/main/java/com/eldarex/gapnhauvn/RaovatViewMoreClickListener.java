/*
 * Passes a tap on the sale list's view-more button, with the tapped view, to the home screen's
 * viewmorePost.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class RaovatViewMoreClickListener implements View.OnClickListener {
	final ShowLoadMoreTask loadMoreTask;

	RaovatViewMoreClickListener(ShowLoadMoreTask loadMoreTask) {
		this.loadMoreTask = loadMoreTask;
	}

	@Override
	public void onClick(View v) {
		// Set while viewCount is still below defaultTab.
		loadMoreTask.loader.home.viewmorePost(v);
	}

}
