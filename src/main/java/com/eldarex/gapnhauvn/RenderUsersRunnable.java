/*
 * Renders a user list into a container from a worker thread: it sleeps between items and touches
 * views only by posting to runOnUiThread. An optional clear comes first, then one
 * AddUserItemRunnable per index.
 */
package com.eldarex.gapnhauvn;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;

class RenderUsersRunnable implements Runnable 
{
	final FanList list;
	private final boolean clearFirst;
	private final ArrayList users;
	private final LinearLayout container;
	private final LayoutInflater inflater;
	
	RenderUsersRunnable(FanList l, boolean c, final ArrayList u, final LinearLayout j, final LayoutInflater i)
	{
		list = l;
		clearFirst = c;
		users = u;
		container = j;
		inflater = i;
	}
	
	@Override
	public void run() 
	{
		if( clearFirst == true )
		{
			list.runOnUiThread( new ClearContainerRunnable(this, container) );
		}
		
		if( users != null )
		{
			for (int index = 0; index < users.size(); index++ ) 
			{
				try 
				{
					// The 80 ms pause before each row spreads the posts out, so ten users take at
					// least 800 ms to queue. Posts from one thread keep their order after the
					// clear.
					Thread.sleep(  80 );
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
				
				list.runOnUiThread( new AddUserItemRunnable(this, inflater , users , index, container) );
			}
		}
	}
}
