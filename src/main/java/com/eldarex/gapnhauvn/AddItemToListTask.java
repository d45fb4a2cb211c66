/*
 * Runnable posted to the UI thread that appends one finished post row to the home screen's post
 * list.
 */
package com.eldarex.gapnhauvn;

import android.widget.RelativeLayout;

class AddItemToListTask implements Runnable {
	final PostItemBuilder builder;
	
	private final RelativeLayout layout;
	
	AddItemToListTask(PostItemBuilder builder, RelativeLayout layout) {
		 this.builder = builder;
		 this.layout = layout;
	}
	
	@Override
	public void run() {
		builder.home.postList.addView(layout);
	}
	
}
