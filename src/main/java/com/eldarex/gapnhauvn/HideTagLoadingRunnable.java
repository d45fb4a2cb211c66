/*
 * Stops the tag progress spinner and sets it to GONE, so it no longer takes up layout space.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideTagLoadingRunnable implements Runnable{

	final LoadTagsRunnable tagTask;

	HideTagLoadingRunnable(LoadTagsRunnable loadtagsrunnable) {
		tagTask = loadtagsrunnable;
	}

	@Override
	public void run() {
		tagTask.room.tagProgress.stopSpinning();
		tagTask.room.tagProgress.setVisibility(View.GONE);
	}

}
