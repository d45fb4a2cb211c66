/*
 * Stops and hides the member progress spinner and sets room.membersLoaded to true, which marks the
 * member load as finished.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideLoadingFlagRunnable implements Runnable {

	final LoadChatMembersRunnable loader;

	HideLoadingFlagRunnable(LoadChatMembersRunnable loadchatmembersrunnable) {
		loader = loadchatmembersrunnable;
	}

	@Override
	public void run() {
		loader.room.memberProgress.stopSpinning();
		loader.room.memberProgress.setVisibility(View.GONE);
		loader.room.membersLoaded = true;
	}

}
