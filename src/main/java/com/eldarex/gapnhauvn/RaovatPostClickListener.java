/*
 * Click handler shared by a post's image, comment icon and comment count; each opens that post's
 * sale view on the home screen.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class RaovatPostClickListener implements View.OnClickListener {
	final PostItemBuilder builder;
	
	private final PostObj post;

	RaovatPostClickListener(PostItemBuilder builder, PostObj post) {
		this.builder = builder;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		builder.home.openSaleView(post);
	}

}
