/*
 * Passes each integer result it gets to the chat room, which selects that tab.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.callback.IntCallback;

class ChatRoomTabListener implements IntCallback {
	final ChatRoom room;
	ChatRoomTabListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void onResult(int value) {
		this.room.setCurrentTab(value);
	}

}
