package com.eldarex.gapnhauvn;

class ProfileLoader implements Runnable {
	final MemberProfile profile;
	
	ProfileLoader(MemberProfile profile)
	{
		this.profile = profile;
	}
	
	@Override
	public void run() {
		try {
            Thread.sleep(150L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
		
		profile.viewer = MainApplication.getUserCacheHelper().getCachedProfile(profile.username);
		if (profile.viewer == null)
		{
			profile.viewer = MainApplication.getUserWebService().getUserInfo(profile.username);
			if (profile.viewer == null)	{
                profile.runOnUiThread(new ProfileNotFoundHandler(this));
            }
			MainApplication.getUserCacheHelper().insertCachedProfile(profile.viewer);
		}
		
		profile.isLoaded = MainApplication.getFanHelper().exists(profile.username, MainApplication.getCurrentUser().username);
		if(profile.viewer != null)
		{
			long mss = System.currentTimeMillis() - profile.viewer.birthday;
			profile.pageIndex = (int) (mss / 31536100L / 1000L);
			
			profile.runOnUiThread(new ProfileUpdater(this));
		}
	}
}
