/*
 * Stops and hides the loading wheel without touching hasMore; MoreLoadTask posts it after its
 * batch of rows is built.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideLoadingIndicatorTask implements Runnable {
	final MoreLoadTask loader;

	HideLoadingIndicatorTask(MoreLoadTask loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		loader.home.progressWheel.stop();
		loader.home.progressWheel.setVisibility(View.GONE);
	}

}
