package com.eldarex.gapnhauvn;

import android.widget.Toast;

class CheckAtvcFailureTask implements Runnable {
	final CheckAtvcResponseHandler handler;
	
	private final String message;

	CheckAtvcFailureTask(CheckAtvcResponseHandler handler,
			String message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void run() {
		// Closes the progress dialog and shows the given text: the server's rejection message, the
		// connection-error text, or the raw error body (possibly empty).
		handler.task.register.progressDialog.dismiss();
		Toast.makeText(handler.task.register.getApplicationContext(),
				message, Toast.LENGTH_SHORT).show();
	}
	
}
