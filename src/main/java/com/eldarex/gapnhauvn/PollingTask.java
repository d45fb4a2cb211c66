/*
 * Loops on a background thread, counting the current user's unread messages about every 300 ms and
 * pushing each count to a BadgeUpdater on the AddFunds UI thread.
 */
package com.eldarex.gapnhauvn;

class PollingTask implements Runnable {
	final AddFunds funds;
	PollingTask(AddFunds funds) {
		this.funds = funds;
	}

	@Override
	public void run() {
		while (true)
		{
			try {
				Thread.sleep(300);
				// While no user is logged in, the loop keeps sleeping without posting updates.
				if (MainApplication.getCurrentUser() != null){
					int msgCount = MainApplication.getMessageHelper().countUnread(MainApplication.getCurrentUser().username);
					this.funds.runOnUiThread(new BadgeUpdater(this, msgCount));
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				// AddFunds.onPause interrupts this thread to stop it.
				return;
			}
		}

	}

}
