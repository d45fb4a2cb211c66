package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class CommentClickListener3 implements View.OnClickListener {
	final ProfileFeedItemBuilder builder;
	private final PostObj stream;
	
	CommentClickListener3(ProfileFeedItemBuilder builder, PostObj stream) {
		this.builder = builder;
		this.stream = stream;
	}

	@Override
	public void onClick(View v) {
		builder.profile.openPicture(stream);
	}	
}
