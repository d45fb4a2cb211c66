package com.eldarex.gapnhauvn;

import android.view.View;

/**
 * Stops and hides the post progress wheel on the UI thread after posts load.
 */
class HideMembersLoadingRunnable implements Runnable 
{
	final LoadMembersRunnable task;
	
	HideMembersLoadingRunnable(LoadMembersRunnable t)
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
