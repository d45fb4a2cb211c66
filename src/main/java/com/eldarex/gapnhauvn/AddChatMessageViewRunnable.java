/*
 * Runs on the UI thread once SendChatMessageTask has built a row for a posted message. It hides
 * that user's older row, puts the new row at the top of the chat list, places a divider under it
 * and closes the join dialog.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.LinearLayout;

class AddChatMessageViewRunnable implements Runnable {
	final SendChatMessageTask task;
	private final String userName;
	private final LinearLayout layout;
	AddChatMessageViewRunnable(SendChatMessageTask task, String userName, LinearLayout layout) {
		this.task = task;
		this.userName = userName;
		this.layout = layout;
	}

	@Override
	public void run() {
		// Hide the item of this user that already exists in the list.
		View existedView = this.task.room.chattingLayout.findViewWithTag(this.userName);
		if (existedView != null){
			existedView.setVisibility(View.GONE);
		}
		// Add element to most top
		this.task.room.chattingLayout.addView(this.layout, 0);
		// The row was just added, so the count is at least one and the divider lands at index 1,
		// right below the new row.
		if (this.task.room.chattingLayout.getChildCount() > 0){
			View horizontal_line = this.task.room.inflater.inflate(R.layout.horizontal_line, null);
			this.task.room.chattingLayout.addView(horizontal_line,1);
		}
		this.task.room.joinDialog.dismiss();
	}

}
