package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class HomePostUsernameClickListener implements View.OnClickListener {

	final StreamItemBuilder owner;
	private final PostObj post;

	HomePostUsernameClickListener(StreamItemBuilder streamitembuilder, PostObj postobj) {
		owner = streamitembuilder;
		post = postobj;
	}

	/**
	 * A tap on the username opens the poster's member page, the same as tapping the avatar.
	 */
	public void onClick(View view) {
		owner.activity.goMember(post.username);
	}
}
