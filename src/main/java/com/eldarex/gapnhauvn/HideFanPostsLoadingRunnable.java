package com.eldarex.gapnhauvn;

import android.view.View;

/**
 * Stops and hides the post progress wheel on the UI thread after posts load.
 */
class HideFanPostsLoadingRunnable implements Runnable 
{
	final LoadFanPostsRunnable task;
	
	HideFanPostsLoadingRunnable(LoadFanPostsRunnable t)
	{
		task = t;
	}
	
	@Override
	public void run() 
	{
		task.list.postProgressWheel.stopSpinning();
		
		task.list.postProgressWheel.setVisibility(View.GONE);
	}
}
