/*
 * Set on a post card's avatar and on its username text. A click on either calls room.goMember with
 * the post author's username.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class RoomPostAuthorClickListener implements View.OnClickListener {

	final BuildPostViewRunnable builder;
	private final PostObj post;

	RoomPostAuthorClickListener(BuildPostViewRunnable buildpostviewrunnable,
			PostObj postobj) {
		builder = buildpostviewrunnable;
		post = postobj;
	}

	@Override
	public void onClick(View view) {
		builder.room.goMember(post.username);
	}

}
