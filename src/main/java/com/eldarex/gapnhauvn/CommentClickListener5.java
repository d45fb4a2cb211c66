package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class CommentClickListener5 implements View.OnClickListener {

	final BuildPostViewRunnable builder;
	private final PostObj post;

	CommentClickListener5(BuildPostViewRunnable buildpostviewrunnable,
			PostObj postobj) {
		builder = buildpostviewrunnable;
		post = postobj;
	}

	@Override
	public void onClick(View view) {
		// The same viewPost call as a click on the post image.
		builder.room.openPicture(post);
	}

}
