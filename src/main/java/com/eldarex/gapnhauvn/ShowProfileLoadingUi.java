package com.eldarex.gapnhauvn;

import android.view.View;

/**
 * Shows and starts the profile's progress wheel. ProfilePostsLoader posts it to the UI thread
 * before fetching posts.
 */
class ShowProfileLoadingUi implements Runnable {
	final ProfilePostsLoader loader;
	
	ShowProfileLoadingUi(ProfilePostsLoader loader) {
		this.loader = loader;
	}	
	
	@Override
	public void run() {

		loader.profile.progressWheel.setVisibility(View.VISIBLE);
		loader.profile.progressWheel.startSpinning();
	}
}
