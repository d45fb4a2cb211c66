/*
 * Forwards a click to the chat room's CreatePost, passing along the clicked view.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class CreatePostClickListener implements View.OnClickListener {
	final ChatRoom room;
	CreatePostClickListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		this.room.CreatePost(v);
	}

}
