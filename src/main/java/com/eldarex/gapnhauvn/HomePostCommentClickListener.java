package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class HomePostCommentClickListener implements View.OnClickListener {

	final StreamItemBuilder owner;
	private final PostObj post;

	HomePostCommentClickListener(StreamItemBuilder streamitembuilder, PostObj postobj) {
		owner = streamitembuilder;
		post = postobj;
	}

	/**
	 * The comment icon's final listener; opens the post's picture view.
	 */
	public void onClick(View view) {
		owner.activity.openPictureView(post);
	}
}
