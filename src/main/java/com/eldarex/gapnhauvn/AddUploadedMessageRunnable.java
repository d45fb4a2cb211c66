/*
 * Runs on the UI thread after a successful image upload. It adds the sent message to the chat box,
 * closes the progress dialog and queues a scroll to the bottom.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.PrivateMessage;

class AddUploadedMessageRunnable implements Runnable {
	final ImageUploadHandler handler;
	private final PrivateMessage msg;
	AddUploadedMessageRunnable(ImageUploadHandler handler, PrivateMessage msg) {
		this.handler = handler;
		this.msg = msg;
	}

	@Override
	public void run() {
		this.handler.task.chatBox.addMessageItem(this.msg,false);
		this.handler.task.chatBox.dialog.dismiss();
		// Posting the scroll to the scroll view lets it run after the new item has been laid out,
		// so the scroll reaches the real bottom.
		this.handler.task.chatBox.mainScrollview.post(new ScrollToBottomRunnable(this));
	}

}
