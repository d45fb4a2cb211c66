/*
 * Updates the inbox screen's unread badge. A positive count is written as text and the badge made
 * visible, while zero or less hides the badge.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class UnreadBadgeUi implements Runnable {

	final InboxPollTask task;
	
	private final int count;

	UnreadBadgeUi(InboxPollTask task, int count) {

		this.task = task;
		this.count = count;
	}

	@Override
	public void run() {

		if (this.count > 0) {

			this.task.inbox.inboxCountView.setText(this.count + "");
			this.task.inbox.inboxCountView.setVisibility(View.VISIBLE);

		} else {

			this.task.inbox.inboxCountView.setVisibility(View.GONE);
		}
	}

}
