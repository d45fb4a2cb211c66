/*
 * Logs a Facebook request error's message under the "Error" tag; FeedRequestCallback posts it to
 * the UI thread when a feed post fails.
 */
package com.eldarex.gapnhauvn;

import android.util.Log;

import com.facebook.FacebookRequestError;

class RequestErrorLogger implements Runnable
{
	final FeedRequestCallback outer;
	private final FacebookRequestError error;
	
	RequestErrorLogger(FeedRequestCallback feedRequestCallback, FacebookRequestError error){
		this.outer = feedRequestCallback;
		this.error = error;
	}
	
	@Override
	public void run()
	{
		Log.e("Error", error.getErrorMessage());
	}
}
