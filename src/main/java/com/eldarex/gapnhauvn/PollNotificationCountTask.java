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
				
				if (MainApplication.getCurrentUser() != null) {

					int count = MainApplication.getDownloader().countUnread(
							MainApplication.getCurrentUser().username);
					this.profile.runOnUiThread(new ShowNotificationCountUi(this, count));
				}
				
			} catch (InterruptedException e) {
				
				// An interrupt is only logged, so the loop keeps going.
				e.printStackTrace();
			}
		}
	}
}
