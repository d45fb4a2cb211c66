package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

/**
 * Shows the server's message from a failed like as a short toast; LikePostRunnable posts it when
 * the result code is not zero.
 */
class LikeErrorRunnable implements Runnable
{
	final LikePostRunnable task;
	private final FundResult result;
	
	LikeErrorRunnable(LikePostRunnable t, FundResult f)
	{
		task = t;
		result = f;
	}
	
	@Override
	public void run() 
	{
		Toast.makeText( task.list.getApplicationContext() , result.message , Toast.LENGTH_SHORT).show();
	}
}
