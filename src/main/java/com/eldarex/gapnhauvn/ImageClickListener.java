package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * Passes the tapped post to openPicture when the content image is tapped.
 */
class ImageClickListener implements View.OnClickListener 
{
	final AddStreamItemRunnable task;
	private final PostObj item;
	
	ImageClickListener(AddStreamItemRunnable t, PostObj i)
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
