package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * Set on the comment icon, but CommentClickListener later replaces it on the same card.
 */
class CommentImageClickListener implements View.OnClickListener
{
	final AddStreamItemRunnable task;
	private final PostObj item;
	
	CommentImageClickListener(AddStreamItemRunnable t, PostObj i)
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
