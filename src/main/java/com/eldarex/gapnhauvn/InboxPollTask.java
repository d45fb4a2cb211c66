package com.eldarex.gapnhauvn;

class InboxPollTask implements Runnable {

	final Inbox inbox;

	InboxPollTask(Inbox inbox) {

		this.inbox = inbox;
	}

	@Override
	public void run() {

		while (true) {
			try {
				// loop wait until current user object is initiated
				if (MainApplication.getCurrentUser() != null) {
					// check unread count
					int id = MainApplication.getMessageHelper().countUnread(
							MainApplication.getCurrentUser().username);

					// value changed, reload inbox
					if (this.inbox.lastMessageId != id) {

						// save new value
						this.inbox.lastMessageId = id;

						// Dropping the reference does not stop an earlier refresh thread. It keeps
						// running.
						if (this.inbox.pollThread2 != null) {
							this.inbox.pollThread2 = null;
						}

						// open thread to load inbox messages
						this.inbox.pollThread2 = new Thread(
								this.inbox.makeRefreshTask());
						this.inbox.pollThread2.start();

						// update unread count view

						this.inbox.runOnUiThread(new UnreadBadgeUi(this, id));

						// sleep for a while
						Thread.sleep(1500);

					} else
						break;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
