/*
 * Appends one inflated app row to the host's top-apps list on the UI thread, in the order the rows
 * are posted.
 */
package com.eldarex.gapnhauvn;

import android.widget.RelativeLayout;

class AddAppItemRunnable implements Runnable {
	final AppListPopulateRunnable owner;
	private final RelativeLayout itemLayout;
	
	AddAppItemRunnable(AppListPopulateRunnable host, RelativeLayout layout) {
		owner = host;
		itemLayout = layout;
	}
	
	@Override
	public void run() {
		owner.host.topAppsList.addView(itemLayout);
	}
}
