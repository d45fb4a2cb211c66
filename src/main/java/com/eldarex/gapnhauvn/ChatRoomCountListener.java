package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.callback.IntCallback;

class ChatRoomCountListener implements IntCallback {
	final ChatRoom room;
	ChatRoomCountListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onResult(int value) {
		this.room.setCurrentTab(value);
	}

}
