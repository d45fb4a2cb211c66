/*
 * Makes the view-more button visible; it is posted to the UI thread because it changes a view.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ShowListViewRunnable implements Runnable
{
	final FanList list;

	ShowListViewRunnable(FanList l)
	{
		list = l;
	}
	
	@Override
	public void run() 
	{
		list.viewMoreButton.setVisibility(View.VISIBLE);
	}
}
