/*
 * Stops and hides the loading wheel and sets hasMore; MoreLoadTask posts it before it starts
 * adding a batch.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class FinishLoadingTask implements Runnable {
	final MoreLoadTask loader;

	FinishLoadingTask(MoreLoadTask loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.home.progressWheel.stop();
		loader.home.progressWheel.setVisibility(View.GONE);
		loader.home.hasMore = true;
	}

}
