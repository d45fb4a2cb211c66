/*
 * Sends a like for one post as the current user, timestamped now in epoch milliseconds. Result
 * code 0 stores the like locally and posts LikeSuccessRunnable. Any other code posts
 * LikeErrorRunnable with the result.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.LikeRequest;

import java.util.Calendar;
import java.util.TimeZone;

class LikePostRunnable implements Runnable 
{
	final FanList list;
	private final int postId;
	private final View view;
	
	LikePostRunnable(FanList l, int i, View v)
	{
		list = l;
		postId = i;
		view = v;
	}
	
	@Override
	public void run() 
	{	
		LikeRequest likeRequest = new LikeRequest( 0 , postId, MainApplication.getCurrentUser().username, Calendar.getInstance( TimeZone.getTimeZone( "GMT" ) ).getTimeInMillis(), 1 );
		
		FundResult fundResult = MainApplication.getSocialApi().addLike( likeRequest );
		
		if( fundResult.code == 0 )
		{
			// On success, the result's coins field becomes the like's id before the local insert.
			likeRequest.id = fundResult.coins;
			
			MainApplication.getLikeHelper().insert( likeRequest );
			
			list.runOnUiThread( new LikeSuccessRunnable(this, view) );
		}
		else
		{
			list.runOnUiThread( new LikeErrorRunnable(this, fundResult) );
		}
	}
}
