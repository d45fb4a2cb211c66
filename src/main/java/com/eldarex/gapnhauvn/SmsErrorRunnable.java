/*
 * Shows the message from a failed SMS id request as a short toast; SendSmsRunnable posts it when
 * the result code is not 0.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class SmsErrorRunnable implements Runnable 
{
	final SendSmsRunnable task;
	private final FundResult result;
	
	SmsErrorRunnable(SendSmsRunnable s, FundResult f)
	{
		task = s;
		result = f;
	}
	
	@Override
	public void run() 
	{
		Toast.makeText( task.list.getApplicationContext() , result.message , Toast.LENGTH_SHORT).show();
	}
}
