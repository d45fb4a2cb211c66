/*
 * Makes the profile screen's view-more button visible; it must run on the UI thread.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ShowLayoutUi implements Runnable {

	final MemberProfile profile;

	ShowLayoutUi(MemberProfile profile) {
		this.profile = profile;
	}

	@Override
	public void run() {

		this.profile.viewMoreButton.setVisibility(View.VISIBLE);
	}
}
