/*
 * Logs a completed feed post's id under "FB DONE"; FeedRequestCallback posts it with an id that
 * may be null.
 */
package com.eldarex.gapnhauvn;

import android.util.Log;

class RequestIdLogger implements Runnable
{
	final FeedRequestCallback outer;
	private final String id;
	
	RequestIdLogger(FeedRequestCallback feedRequestCallback, String postId){
		this.outer = feedRequestCallback;
		this.id = postId;
	}
	
	@Override
	public void run()
	{
		try
		{
			Log.i("FB DONE", id);
		}
		catch(Exception e)
		{
			Log.e("ERROR", "Loi FB: "+e.getMessage());
		}
	}
}
