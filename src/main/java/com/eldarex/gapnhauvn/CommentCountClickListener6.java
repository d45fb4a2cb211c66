package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class CommentCountClickListener6 implements View.OnClickListener {

	final BuildPostViewRunnable builder;
	private final PostObj post;

	CommentCountClickListener6(BuildPostViewRunnable buildpostviewrunnable,
			PostObj postobj) {
		builder = buildpostviewrunnable;
		post = postobj;
	}

	@Override
	public void onClick(View view) {
		// The comment count opens the same viewPost target as the comment icon.
		builder.room.openPicture(post);
	}

}
