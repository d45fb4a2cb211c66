package com.eldarex.gapnhauvn;

/**
 * Calls loadPostsBatch with false; the initial load in LoadFanPostsRunnable passes true.
 */
class ReloadFansRunnable implements Runnable 
{
	final FanList list;
	
	ReloadFansRunnable(FanList l)
	{
		list = l;
	}
	
	@Override
	public void run() 
	{
		list.loadPostsBatch(false);
	}
}
