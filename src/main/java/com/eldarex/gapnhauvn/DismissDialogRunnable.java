/*
 * Closes holder.owner's progress dialog on the UI thread when the post response succeeds.
 */
package com.eldarex.gapnhauvn;

class DismissDialogRunnable implements Runnable {
	final PostResponseHandler owner;
	
	DismissDialogRunnable(PostResponseHandler ownerClass) {
		owner = ownerClass;
	}
	
	@Override
	public void run() {
		owner.holder.owner.waitCircle.dismiss();
	}
}
