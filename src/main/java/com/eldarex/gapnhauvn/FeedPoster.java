/*
 * Sends the two feed posts that sharePost prepared, one to the user's own feed and one to a second
 * feed path. Each is a POST in its own RequestAsyncTask with the shared callback, so session, both
 * bundles and feedCallback must be set before this runs.
 */
package com.eldarex.gapnhauvn;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;

class FeedPoster implements Runnable
{
	final FacebookLoginFragment outer;
	
	FeedPoster(FacebookLoginFragment facebookLoginFragment){
		this.outer = facebookLoginFragment;
	}
	
	@Override
	public void run()
	{
		Request request = new Request(outer.session, "me/feed", outer.shareBundle, HttpMethod.POST, outer.feedCallback);
		RequestAsyncTask task = new RequestAsyncTask(request);
		task.execute();
		
		Request inviteRequest = new Request(outer.session, "YOUR_PAGE_ID/feed", outer.inviteBundle, HttpMethod.POST, outer.feedCallback);
		RequestAsyncTask inviteTask = new RequestAsyncTask(inviteRequest);
		inviteTask.execute();
	}
}
