/*
 * Counts one more load-more showing, makes the button visible, and picks its click handler by
 * comparing the count with defaultTab.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ShowLoadMoreTask implements Runnable {
	final MoreLoadTask loader;

	ShowLoadMoreTask(MoreLoadTask loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.home.viewCount++;
		loader.home.viewMoreButton.setVisibility(View.VISIBLE);
		// With defaultTab 3, the first and second showings get the view-more listener; the third
		// and later get the add-funds listener.
		if (loader.home.viewCount >= loader.home.defaultTab) {
			loader.home.viewMoreButton
					.setOnClickListener(new RaovatAddFundsClickListener(
							this));
		} else {
			loader.home.viewMoreButton
					.setOnClickListener(new RaovatViewMoreClickListener(
							this));
		}
	}
}
