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
					int count = MainApplication.getMessageHelper().countUnread(
							MainApplication.getCurrentUser().username);

					// value changed, reload inbox
					if (this.inbox.lastUnreadCount != count) {

						// save new value
						this.inbox.lastUnreadCount = count;

						// Dropping the reference does not stop an earlier refresh thread. It keeps
						// running.
						if (this.inbox.refreshThread != null) {
							this.inbox.refreshThread = null;
						}

						// open thread to load inbox messages
						this.inbox.refreshThread = new Thread(
								this.inbox.makeRefreshTask());
						this.inbox.refreshThread.start();

						// update unread count view

						this.inbox.runOnUiThread(new UnreadBadgeUi(this, count));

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
