package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class HomePostClickListener implements View.OnClickListener {

	final StreamItemBuilder owner;
	private final PostObj post;

	HomePostClickListener(StreamItemBuilder streamitembuilder, PostObj postobj) {
		owner = streamitembuilder;
		post = postobj;
	}

	/**
	 * A tap on the photo, the comment icon or the comment count opens the picture view.
	 */
	public void onClick(View view) {
		owner.activity.openPictureView(post);
	}
}
