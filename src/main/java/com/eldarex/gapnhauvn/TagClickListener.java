package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.TagObj;

/**
 * Opens the sub chat room for the tag that was bound to this listener when the tag row was built.
 */
class TagClickListener implements View.OnClickListener {
	private final TagObj tag;
	final ChatRoom room;
	TagClickListener(ChatRoom room, TagObj tag){
		this.room = room;
		this.tag = tag;
	}
	@Override
	public void onClick(View v) {
		this.room.openSubChatRoom(this.tag);
	}
}
