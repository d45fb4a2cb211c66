package com.eldarex.gapnhauvn;

import android.view.View;

class ProfileStatsShower implements Runnable {
	final ProfileStatsLoader loader;
	
	ProfileStatsShower(ProfileStatsLoader loader) {
		this.loader = loader;
	}	
	
	@Override
	public void run() {

		loader.profile.progressWheel.setVisibility(View.VISIBLE);
		loader.profile.progressWheel.startSpinning();
	}
}
