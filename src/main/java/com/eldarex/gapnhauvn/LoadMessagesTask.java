/*
 * Fetches the room's member list on a worker thread after a 100 ms pause. It stores the list
 * locally and rebuilds the member rows through ShowUsersTask.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.ChatMessage;

import java.util.ArrayList;

class LoadMessagesTask implements Runnable {
	final ChatRoom room;
	LoadMessagesTask(ChatRoom room) {
		this.room = room;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(100);
		}
		catch(InterruptedException ierr){
			ierr.printStackTrace();
		}
		//lay thong tin comments
		ArrayList<ChatMessage> cmds = MainApplication.getGroupChatApi().getRoomMembers(this.room.parentTag.code, 0L, 0L);
		// The spinner is hidden before the emptiness check, so it also hides when the result is
		// null or empty.
		this.room.runOnUiThread(new HideMessagesLoadingRunnable(this));
		if (cmds != null && cmds.size() > 0) {
			MainApplication.getChatMemberHelper().insertAll(cmds);
			// The task runs on this worker thread directly, and ShowUsersTask posts each row to
			// the UI itself.
			new ShowUsersTask(this.room, cmds).run();
		}
	}

}
