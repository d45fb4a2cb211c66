package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class PhotoClickListener implements View.OnClickListener {

	final StreamItemBuilder owner;
	private final PostObj post;

	PhotoClickListener(StreamItemBuilder streamitembuilder, PostObj postobj) {
		owner = streamitembuilder;
		post = postobj;
	}

	/**
	 * A tap on the photo opens the picture view for the whole post.
	 */
	public void onClick(View view) {
		owner.activity.openPictureView(post);
	}
}
