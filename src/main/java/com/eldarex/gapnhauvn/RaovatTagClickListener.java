/*
 * Opens the tag page for a sale post's tag when the tag view is tapped.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;

class RaovatTagClickListener implements View.OnClickListener {
	final PostItemBuilder builder;
	
	private final PostObj post;

	RaovatTagClickListener(PostItemBuilder builder, PostObj post) {
		this.builder = builder;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		TagObj newTag = new TagObj();
		newTag.name = post.tagName;
		newTag.code = post.tagId;
		newTag.parentId = post.parentTagUrl;
		// Both code and tagId take the post's tagId, so the two fields match on every tag built
		// here.
		newTag.tagId = post.tagId;
		// Copies the post's tag fields into a new TagObj; type is always 15 here.
		newTag.type = 15;
		builder.home.openTagPage(newTag);
	}

}
