package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class RaovatPostAuthorClickListener implements View.OnClickListener {
	final PostItemBuilder builder;
	
	private final PostObj post;

	RaovatPostAuthorClickListener(PostItemBuilder builder, PostObj post) {
		this.builder = builder;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		// The avatar and the username both open the poster's member page.
		builder.home.goMember(post.username);
	}

}
