/*
 * Reloads the profile's pictures on a worker thread by calling loadPictures with false.
 */
package com.eldarex.gapnhauvn;

class RefreshProfileTask implements Runnable {

	final MemberProfile profile;

	RefreshProfileTask(MemberProfile profile) {
		this.profile = profile;
	}

	@Override
	public void run() {

		this.profile.loadPictures(false);
	}
}
