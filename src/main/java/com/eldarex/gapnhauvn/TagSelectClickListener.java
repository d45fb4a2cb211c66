package com.eldarex.gapnhauvn;

import android.view.View;

/**
 * Forwards a click on a tag selection item to ChatTagSelect.CreatePost, passing along the clicked
 * view.
 */
class TagSelectClickListener implements View.OnClickListener {
	final ChatTagSelect activity;
	TagSelectClickListener(ChatTagSelect activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.CreatePost(v);
	}

}
