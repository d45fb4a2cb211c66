/*
 * Pauses 150 ms, then looks up the member in the local cache, falling back to the web service and
 * caching what it fetches. It stores whether a fan record exists for this member and the current
 * user in isLoaded, and it computes age. A failed lookup posts ProfileNotFoundHandler. Only a
 * found member leads to ProfileUpdater being posted.
 */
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
		
		profile.member = MainApplication.getUserCacheHelper().getCachedProfile(profile.username);
		if (profile.member == null)
		{
			profile.member = MainApplication.getUserWebService().getUserInfo(profile.username);
			if (profile.member == null)	{
                profile.runOnUiThread(new ProfileNotFoundHandler(this));
            }
			MainApplication.getUserCacheHelper().insertCachedProfile(profile.member);
		}
		
		profile.isLoaded = MainApplication.getFanHelper().exists(profile.username, MainApplication.getCurrentUser().username);
		if(profile.member != null)
		{
			profile.age = (int) ((System.currentTimeMillis() - profile.member.birthday) / 31536100L / 1000L);
			
			profile.runOnUiThread(new ProfileUpdater(this));
		}
	}
}
