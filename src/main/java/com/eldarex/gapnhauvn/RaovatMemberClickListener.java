package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class RaovatMemberClickListener implements View.OnClickListener {
	final PostItemBuilder builder;
	
	private final PostObj post;

	RaovatMemberClickListener(PostItemBuilder builder, PostObj post) {
		this.builder = builder;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		// The avatar click opens the poster's member page, as the username does.
		builder.home.goMember(post.username);
	}

}
