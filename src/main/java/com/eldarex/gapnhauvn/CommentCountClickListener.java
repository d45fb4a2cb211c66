package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

/**
 * Tapping the comment count opens the post through openPicture, as the image does.
 */
class CommentCountClickListener implements View.OnClickListener 
{
	final AddStreamItemRunnable task;
	private final PostObj item;
	
	CommentCountClickListener(AddStreamItemRunnable t, PostObj i)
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
