/*
 * Empties room.memberListLayout and hides the view-more button, so the member list starts over
 * before rows are added again.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ClearViewsRunnable implements Runnable {

	final LoadChatMembersRunnable loader;

	ClearViewsRunnable(LoadChatMembersRunnable loadchatmembersrunnable) {
		loader = loadchatmembersrunnable;
	}

	@Override
	public void run() {
		loader.room.memberListLayout.removeAllViews();
		loader.room.viewMoreButton.setVisibility(View.GONE);
	}

}
