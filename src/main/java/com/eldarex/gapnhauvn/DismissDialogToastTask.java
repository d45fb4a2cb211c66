package com.eldarex.gapnhauvn;

import android.widget.Toast;

class DismissDialogToastTask implements Runnable {
	final CheckAtvcResponseHandler handler;
	
	private final String message;

	DismissDialogToastTask(CheckAtvcResponseHandler handler,
			String message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void run() {
		// Closes the progress dialog, then shows the rejection message.
		handler.task.register.progressDialog.dismiss();
		Toast.makeText(
				handler.task.register.getApplicationContext(),
				message, Toast.LENGTH_SHORT).show();
	}
	
}
