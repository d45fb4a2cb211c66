package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.TagObj;

class HomePostTagClickListener implements View.OnClickListener {

	final StreamItemBuilder owner;
	private final PostObj post;

	HomePostTagClickListener(StreamItemBuilder streamitembuilder, PostObj postobj) {
		owner = streamitembuilder;
		post = postobj;
	}

	/**
	 * Rebuilds a TagObj from the post's tag fields, then opens the room with mode 15.
	 */
	public void onClick(View view) {
		TagObj tagobj = new TagObj();
		tagobj.name = post.tagName;
		tagobj.code = post.tagId;
		// the composer opened from the room looks the parent tag up by its url
		tagobj.parentId = post.parentTagUrl;
		tagobj.detail = post.tagDetail;
		tagobj.extra = post.tagExtra;
		tagobj.mode = 15;
		owner.activity.openUserPostRoom(tagobj);
	}
}
