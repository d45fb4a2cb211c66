/*
 * Removes every child view from the user list container; RenderUsersRunnable posts it before
 * adding rows when a clear is requested.
 */
package com.eldarex.gapnhauvn;

import android.widget.LinearLayout;

class ClearContainerRunnable implements Runnable 
{
	final RenderUsersRunnable task;
	private final LinearLayout container;
	
	ClearContainerRunnable(RenderUsersRunnable t, LinearLayout c)
	{
		task = t;
		container = c;
	}
	
	@Override
	public void run() 
	{
		container.removeAllViews();
	}
}
