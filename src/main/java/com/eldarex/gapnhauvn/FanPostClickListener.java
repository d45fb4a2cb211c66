package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * Set on a fan post's photo, comment icon and comment count; opens the post through openPicture.
 */
class FanPostClickListener implements View.OnClickListener
{
	final AddStreamItemRunnable task;
	private final PostObj item;
	
	FanPostClickListener(AddStreamItemRunnable t, PostObj i)
	{
		task = t;
		item = i;
	}
	
	@Override
	public void onClick(View v) 
	{
		task.list.openPicture( item );
	}
}
