/*
 * Closes the host's progress dialog on the UI thread once a submit succeeds.
 */
package com.eldarex.gapnhauvn;

class DismissSubmitDialogRunnable implements Runnable {
	final SubmitPostRunnable owner;
	
	DismissSubmitDialogRunnable(SubmitPostRunnable task) {
		owner = task;
	}
	
	@Override
	public void run() {
		owner.host.waitCircle.dismiss();
	}
}
