/*
 * Empties the member profile's post stream by removing every child view from its wrapper.
 */
package com.eldarex.gapnhauvn;

class FeedClearer implements Runnable {	
	final MemberProfile profile;
	
	FeedClearer(MemberProfile profile)
	{
		this.profile = profile;
	}
	
	@Override
	public void run() {
		profile.streamWrapper.removeAllViews();
	}
}
