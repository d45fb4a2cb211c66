/*
 * Stops the profile screen's progress wheel and sets it to GONE, undoing what ShowSectionUi
 * starts.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideLoadingUi implements Runnable {

	final MemberProfile profile;

	HideLoadingUi(MemberProfile profile) {
		this.profile = profile;
	}

	@Override
	public void run() {

		// hide progress wheel
		this.profile.progressWheel.stopSpinning();
		this.profile.progressWheel.setVisibility(View.GONE);
	}
}
