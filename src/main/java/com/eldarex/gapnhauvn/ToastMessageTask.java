/*
 * Shows a result's message as a short toast, using the application context of the activity held by
 * SelectTagLikeTask.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class ToastMessageTask implements Runnable
{
	final SelectTagLikeTask outer;
	private final FundResult message;
	
	ToastMessageTask(SelectTagLikeTask selectTagLikeTask, FundResult message){
		this.outer = selectTagLikeTask;
		this.message = message;
	}
	
	@Override
	public void run()
	{
		Toast.makeText(outer.activity.getApplicationContext(), message.message, Toast.LENGTH_SHORT).show();
	}
}
