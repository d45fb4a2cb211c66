package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class CommentIconClickListener implements View.OnClickListener {

	final StreamItemBuilder owner;
	private final PostObj post;

	CommentIconClickListener(StreamItemBuilder streamitembuilder,
			PostObj postobj) {
		owner = streamitembuilder;
		post = postobj;
	}

	/**
	 * Opens the picture view; it is replaced by HomePostCommentClickListener on the same icon.
	 */
	public void onClick(View view) {
		owner.activity.openPictureView(post);
	}
}
