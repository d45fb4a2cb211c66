/*
 * Scrolls the post scroll view to its bottom; fullScroll acts on views, so this must run on the UI
 * thread.
 */
package com.eldarex.gapnhauvn;

import android.widget.ScrollView;

class ScrollFanPostsDownRunnable implements Runnable 
{
	final FanList list;
	
	ScrollFanPostsDownRunnable(FanList l)
	{
		list = l;
	}
	
	@Override
	public void run() 
	{
		list.postScrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
