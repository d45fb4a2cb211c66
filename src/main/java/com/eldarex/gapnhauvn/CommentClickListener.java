package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * The listener left on the comment icon; opens the post through openPicture.
 */
class CommentClickListener implements View.OnClickListener
{
	final AddStreamItemRunnable task;
	private final PostObj item;
	
	CommentClickListener(AddStreamItemRunnable t, PostObj i)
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
