package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class HomePostCommentCountClickListener implements View.OnClickListener {

	final StreamItemBuilder owner;
	private final PostObj post;

	HomePostCommentCountClickListener(StreamItemBuilder streamitembuilder,
			PostObj postobj) {
		owner = streamitembuilder;
		post = postobj;
	}

	/**
	 * A tap on the comment count opens the same picture view as the photo.
	 */
	public void onClick(View view) {
		owner.activity.openPictureView(post);
	}
}
