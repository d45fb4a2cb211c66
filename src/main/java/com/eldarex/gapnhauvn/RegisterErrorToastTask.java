package com.eldarex.gapnhauvn;

import android.widget.Toast;

class RegisterErrorToastTask implements Runnable {
	final RegisterResponseHandler handler;
	
	private final String message;

	RegisterErrorToastTask(RegisterResponseHandler handler,
			String message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void run() {
		// Closes the progress dialog, then shows the server's rejection message or the error text.
		handler.task.register.progressDialog.dismiss();
		Toast.makeText(handler.task.register.getApplicationContext(),
				message, Toast.LENGTH_SHORT).show();
	}
	
}
