package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.Post;

class UsernameClickListener4 implements View.OnClickListener {
	final PostItemBuilder builder;
	
	private final Post post;

	UsernameClickListener4(PostItemBuilder builder, Post post) {
		this.builder = builder;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		// The username click opens the poster's member page, as the avatar does.
		builder.home.goMember(post.username);
	}

}
