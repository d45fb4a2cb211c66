package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * Opens the poster's member page when the avatar is tapped.
 */
class AvatarClickListener implements View.OnClickListener 
{
	final AddStreamItemRunnable task;
	private final PostObj item;
	
	AvatarClickListener(AddStreamItemRunnable t, PostObj i)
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
