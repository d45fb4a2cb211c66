/*
 * Every 300 ms, while a user is signed in, counts that user's unread messages and posts the number
 * to ShowNotificationCountUi. It loops until the thread is interrupted.
 */
package com.eldarex.gapnhauvn;

class PollNotificationCountTask implements Runnable {

	final MemberProfile profile;
	
	PollNotificationCountTask(MemberProfile profile) {
		
		this.profile = profile;
	}
	
	@Override
	public void run() {
		
		while (true) {
			try {
				Thread.sleep(300);
				
				// With no signed-in user it only keeps sleeping and posts nothing.
				if (MainApplication.getCurrentUser() != null) {

					int count = MainApplication.getMessageHelper().countUnread(
							MainApplication.getCurrentUser().username);
					this.profile.runOnUiThread(new ShowNotificationCountUi(this, count));
				}
				
			} catch (InterruptedException e) {
				
				e.printStackTrace();
				// MemberProfile.onDestroy interrupts this thread to stop it.
				return;
			}
		}
	}
}
