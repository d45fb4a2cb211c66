package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class PostClickListener implements View.OnClickListener {

	final BuildPostViewRunnable builder;
	private final PostObj post;

	PostClickListener(BuildPostViewRunnable buildpostviewrunnable,
			PostObj postobj) {
		builder = buildpostviewrunnable;
		post = postobj;
	}

	@Override
	public void onClick(View view) {
		// Image, comment icon and comment count clicks all call openPicture with this post.
		builder.room.openPicture(post);
	}

}
