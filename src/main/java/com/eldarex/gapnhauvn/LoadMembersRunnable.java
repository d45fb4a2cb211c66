package com.eldarex.gapnhauvn;

/**
 * Loads the current user's posts, marks them loaded, hides the spinner and renders the first
 * batch.
 */
class LoadMembersRunnable implements Runnable 
{
	final FanList list;
	
	LoadMembersRunnable(FanList l)
	{
		list = l;
	}
	
	@Override
	public void run() 
	{
		try 
		{
			Thread.sleep(100);
		} 
		catch (InterruptedException e) 
		{
			// An interrupt is only logged and the load continues.
			e.printStackTrace();
		}
		
		list.pendingPosts = MainApplication.getPostService().getLatestFanPosts( MainApplication.getCurrentUser().username  );
		
		list.postLoaded = true;
		
		list.runOnUiThread( new HideMembersLoadingRunnable(this) );

		list.loadPostsBatch(true);
	}
}
