/*
 * Shows the profile's progress wheel and starts it spinning. Unless skipScroll is set, it then
 * posts ScrollToBottomTask with a 100 ms delay so the main view scrolls to the bottom.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ShowSectionUi implements Runnable {

	final MemberProfile profile;

	private final boolean skipScroll;

	ShowSectionUi(MemberProfile profile, boolean skipScroll) {
		this.profile = profile;
		this.skipScroll = skipScroll;
	}

	@Override
	public void run() {

		// Show loading
		this.profile.progressWheel.setVisibility(View.VISIBLE);
		this.profile.progressWheel.startSpinning();

		// scroll down

		if (!this.skipScroll)
			this.profile.mainScrollView.postDelayed(new ScrollToBottomTask(this),
					100L);
	}
}
