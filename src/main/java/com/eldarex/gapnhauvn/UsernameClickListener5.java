package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class UsernameClickListener5 implements View.OnClickListener {

	final BuildPostViewRunnable builder;
	private final PostObj post;

	UsernameClickListener5(BuildPostViewRunnable buildpostviewrunnable,
			PostObj postobj) {
		builder = buildpostviewrunnable;
		post = postobj;
	}

	@Override
	public void onClick(View view) {

		// Same target as the avatar click: the poster's member page.
		builder.room.goMember(post.username);

	}

}
