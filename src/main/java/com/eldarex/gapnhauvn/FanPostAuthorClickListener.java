package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * Opens the poster's member page when the avatar or the username is tapped.
 */
class FanPostAuthorClickListener implements View.OnClickListener 
{
	final AddStreamItemRunnable task;
	private final PostObj item;
	
	FanPostAuthorClickListener(AddStreamItemRunnable t, PostObj i)
	{
		task = t;
		item = i;
	}
	
	@Override
	public void onClick(View v) 
	{
		task.list.goMember( item.username );
	}
}
