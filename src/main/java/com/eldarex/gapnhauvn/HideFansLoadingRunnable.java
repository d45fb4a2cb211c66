/*
 * Stops and hides the member progress wheel once LoadFansRunnable has finished; it changes views,
 * so it is posted through runOnUiThread.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideFansLoadingRunnable implements Runnable 
{
	final LoadFansRunnable task;

	HideFansLoadingRunnable(LoadFansRunnable t)
	{
		task = t;
	}
	
	@Override
	public void run() 
	{
		task.list.memberProgressWheel.stopSpinning();
		
		task.list.memberProgressWheel.setVisibility(View.GONE);
	}
}
