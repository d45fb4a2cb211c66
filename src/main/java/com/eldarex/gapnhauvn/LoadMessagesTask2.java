package com.eldarex.gapnhauvn;

import java.util.ArrayList;

class LoadMessagesTask2 implements Runnable {

	final Inbox inbox;

	LoadMessagesTask2(Inbox inbox) {

		this.inbox = inbox;
	}

	@Override
	public void run() {

		ArrayList messages = MainApplication.getMessageHelper()
				.findRecentConversations(MainApplication.getCurrentUser().username);

		this.inbox.runOnUiThread(new ShowMessagesUi(this, messages));
	}

}
