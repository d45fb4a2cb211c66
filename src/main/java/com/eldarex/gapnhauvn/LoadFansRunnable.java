/*
 * Builds the list of people who fan the current user and then shows it. Each fan record's sender
 * is resolved to a profile, from the cache first, and the results replace list.items. Afterwards
 * it sets memberLoaded, hides the member spinner and starts a new thread from createFriendsLoader.
 * That thread renders items into memberListLayout from index 0 and clears the container first.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.Fan;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;

class LoadFansRunnable implements Runnable
{
	final FanList list;
	
	LoadFansRunnable(FanList l)
	{
		list = l;
	}
	
	@Override
	public void run() 
	{
		try 
		{
			Thread.sleep(100);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
		
		ArrayList<Integer> pendingIds = new ArrayList<Integer>();
		
		// items is replaced before the lookup, so an exception mid-loop keeps the profiles found
		// so far. The empty catch below swallows the error.
		list.items = new ArrayList<UserProfile>();
		
		try 
		{
			ArrayList<Fan> fans = MainApplication.getFanHelper().findByReceiver( MainApplication.getCurrentUser().username );
			
			if( fans != null && fans.size() > 0 )
			{
				for( int i = 0; i < fans.size(); i++ )
				{
					// The user cache is checked first and only a miss goes to the web service.
					// Fans whose profile cannot be found are skipped.
					UserProfile userProfile = MainApplication.getUserCacheHelper().getCachedProfile( fans.get(i).fromUser );
					
					if( userProfile == null )
					{
						userProfile = MainApplication.getUserWebService().getUserInfo( fans.get(i).fromUser );
						
						if( userProfile != null )
						{
							MainApplication.getUserCacheHelper().insertCachedProfile( userProfile );
						}
					}
					
					if( userProfile != null )
					{
						list.items.add( userProfile );
					}
				}
			}
		} 
		catch (Exception e) 
		{
		}

		list.memberLoaded = true;
		
		list.runOnUiThread( new HideFansLoadingRunnable(this) );
		
		if( list.items != null )
		{
			new Thread( list.createFriendsLoader(list.memberListLayout, list.items , list.inflater, 0, true ) ).start();
		}
	}
}
