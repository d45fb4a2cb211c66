package com.eldarex.gapnhauvn;

import android.widget.Toast;

/**
 * Runs on the UI thread. It closes the progress dialog, then shows the failure text as a toast.
 */
class FailureMessageToast implements Runnable {
	private final String message;
	final PostResponseHandler owner;
	
	FailureMessageToast(PostResponseHandler ownerClass, String errorText) {
		owner = ownerClass;
		message = errorText;
	}
	
	@Override
	public void run() {
		owner.holder.owner.waitCircle.dismiss();
		Toast.makeText(owner.holder.owner.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
}
