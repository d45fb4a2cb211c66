/*
 * Shows the unread count from PollNotificationCountTask on the profile's inbox badge, and hides
 * the badge when the count is zero or less.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ShowNotificationCountUi implements Runnable {
	
	final PollNotificationCountTask task;
	
	private final int count; 
	
	ShowNotificationCountUi(PollNotificationCountTask task, int count) {
		
		this.task = task;
		this.count = count;
	}
	
	@Override
	public void run() {
		
		if (this.count > 0) {
			
			this.task.profile.inboxCountView.setVisibility(View.VISIBLE);
			this.task.profile.inboxCountView.setText(this.count + "");
			
		} else
			this.task.profile.inboxCountView.setVisibility(View.GONE);
	}
}
