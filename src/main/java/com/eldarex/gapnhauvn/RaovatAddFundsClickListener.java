/*
 * Sends a tap on the sale list's last button to the home screen's add-funds page through the
 * load-more task's loader.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class RaovatAddFundsClickListener implements View.OnClickListener {
	final ShowLoadMoreTask loadMoreTask;

	RaovatAddFundsClickListener(ShowLoadMoreTask loadMoreTask) {
		this.loadMoreTask = loadMoreTask;
	}
	
	@Override
	public void onClick(View v) {
		// Set once viewCount has reached defaultTab.
		loadMoreTask.loader.home.openFundsPage();
	}

}
