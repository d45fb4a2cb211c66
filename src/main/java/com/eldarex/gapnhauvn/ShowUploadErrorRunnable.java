/*
 * Closes the chat box progress dialog and shows the server's upload error text in a toast.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class ShowUploadErrorRunnable implements Runnable {
	final ImageUploadHandler handler;
	private final String errorMsg;
	ShowUploadErrorRunnable(ImageUploadHandler handler,String errorMsg) {
		this.handler = handler;
		this.errorMsg = errorMsg;
	}

	@Override
	public void run() {
		this.handler.task.chatBox.dialog.dismiss();
		Toast.makeText(this.handler.task.chatBox.getApplicationContext(),this.errorMsg, Toast.LENGTH_SHORT).show();
	}

}
