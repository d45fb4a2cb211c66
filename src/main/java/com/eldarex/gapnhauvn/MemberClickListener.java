package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class MemberClickListener implements View.OnClickListener {

	final StreamItemBuilder owner;
	private final PostObj post;

	MemberClickListener(StreamItemBuilder streamitembuilder, PostObj postobj) {
		owner = streamitembuilder;
		post = postobj;
	}

	/**
	 * A tap on the avatar opens the poster's member page, the same as tapping the username.
	 */
	public void onClick(View view) {
		owner.activity.goMember(post.username);
	}
}
