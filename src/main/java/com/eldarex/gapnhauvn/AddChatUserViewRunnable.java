/*
 * Runs on the UI thread. It puts a new member row at the top of room.memberListLayout and hides
 * any older row with the same username tag. It then adds a separator under the new row and closes
 * the join dialog.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.LinearLayout;

class AddChatUserViewRunnable implements Runnable {

	final AddChatUserRunnable sender;
	private final String userName;
	private final LinearLayout layout;

	AddChatUserViewRunnable(AddChatUserRunnable addchatuserrunnable,
			String name, LinearLayout linearlayout) {
		sender = addchatuserrunnable;
		userName = name;
		layout = linearlayout;
	}

	@Override
	public void run() {
		View view = sender.room.memberListLayout.findViewWithTag(userName);
		if(view != null)
			view.setVisibility(View.GONE);
		sender.room.memberListLayout.addView(layout, 0);
		// After the add the count is at least one, so the separator always goes at index 1.
		if(sender.room.memberListLayout.getChildCount() > 0)
			sender.room.memberListLayout.addView(sender.room.inflater.inflate(
					R.layout.horizontal_line, null), 1);
		sender.room.joinDialog.dismiss();
	}

}
