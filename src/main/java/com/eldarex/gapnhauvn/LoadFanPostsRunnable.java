package com.eldarex.gapnhauvn;

/**
 * Loads the latest posts of the current user's fans, marks them loaded, hides the spinner and
 * renders the first batch.
 */
class LoadFanPostsRunnable implements Runnable 
{
	final FanList list;
	
	LoadFanPostsRunnable(FanList l)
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
		
		list.runOnUiThread( new HideFanPostsLoadingRunnable(this) );

		list.loadPostsBatch(true);
	}
}
