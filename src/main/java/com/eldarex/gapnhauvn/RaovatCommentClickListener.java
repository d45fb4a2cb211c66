package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class RaovatCommentClickListener implements View.OnClickListener {
	final PostItemBuilder builder;
	
	private final PostObj post;

	RaovatCommentClickListener(PostItemBuilder builder, PostObj post) {
		this.builder = builder;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		// The comment icon, the comment count and the image all open the sale view.
		builder.home.openSaleView(post);
	}

}
