/*
 * Empties the member list on the UI thread before StreamLoader shows a fresh first page.
 */
package com.eldarex.gapnhauvn;

class ClearStreamViews implements Runnable {

	final StreamLoader task;

	ClearStreamViews(StreamLoader streamloader) {
		task = streamloader;
	}

	public void run() {
		task.activity.memberList.removeAllViews();
	}
}
