package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * Opens the poster's member page, the same as tapping the avatar.
 */
class UsernameClickListener implements View.OnClickListener 
{
	final AddStreamItemRunnable task;
	private final PostObj item;
	
	UsernameClickListener(AddStreamItemRunnable t, PostObj i)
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
