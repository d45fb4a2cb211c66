/*
 * Reads the current user's recent conversations off the UI thread, then passes them to
 * ShowMessagesUi to display on the UI thread.
 */
package com.eldarex.gapnhauvn;

import java.util.ArrayList;

class LoadInboxMessagesTask implements Runnable {

	final Inbox inbox;

	LoadInboxMessagesTask(Inbox inbox) {

		this.inbox = inbox;
	}

	@Override
	public void run() {

		ArrayList messages = MainApplication.getMessageHelper()
				.findRecentConversations(MainApplication.getCurrentUser().username);

		this.inbox.runOnUiThread(new ShowMessagesUi(this, messages));
	}

}
