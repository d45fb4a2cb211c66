package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class HomePostAuthorClickListener implements View.OnClickListener {

	final StreamItemBuilder owner;
	private final PostObj post;

	HomePostAuthorClickListener(StreamItemBuilder streamitembuilder, PostObj postobj) {
		owner = streamitembuilder;
		post = postobj;
	}

	/**
	 * A tap on the avatar or the username opens the poster's member page.
	 */
	public void onClick(View view) {
		owner.activity.goMember(post.username);
	}
}
