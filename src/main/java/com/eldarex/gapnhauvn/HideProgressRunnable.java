/*
 * Stops the post progress wheel and removes it from layout with GONE, using the FanList it is
 * given directly.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideProgressRunnable implements Runnable
{
	final FanList list;
	
	HideProgressRunnable(FanList l)
	{
		list = l;
	}
	
	@Override
	public void run() 
	{
		list.postProgressWheel.stopSpinning();
		
		list.postProgressWheel.setVisibility(View.GONE);
	}
}
