/*
 * Loads a member's posts in the background and hands them to the profile. The profile must already
 * hold its username and there must be a current user.
 */
package com.eldarex.gapnhauvn;

class ProfilePostsLoader implements Runnable {

	@Override
	public void run() {

		// Posted to the UI thread, so the spinner may start before or during the sleep and fetch
		// below.
		profile.runOnUiThread(new ShowProfileLoadingUi(this));
		
		try {
            Thread.sleep(170L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
		
		profile.pendingPosts = MainApplication.getPostService().getPostsByUser(profile.username, MainApplication.getCurrentUser().username);
		
		profile.loadPictures(true);
		
		// isLoading is set only after loadPictures(true) has returned.
		profile.isLoading = true;
	}

	final MemberProfile profile;
	
	ProfilePostsLoader(MemberProfile profile)
	{
		this.profile = profile;
	}
}
