/*
 * UI-thread step after a page is built: hides the spinner and shows More only while two or more
 * items remain; with 30 items, offset 12 shows it and 29 hides it.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideLoadingRunnable implements Runnable {
	final AppListPopulateRunnable owner;
	
	HideLoadingRunnable(AppListPopulateRunnable host) {
		owner = host;
	}
	
	@Override
	public void run() {
		owner.host.topAppsProgress.stopSpinning();
		owner.host.topAppsProgress.setVisibility(View.GONE);
		if (owner.host.topAppItems != null && owner.host.pageOffset < owner.host.topAppItems.size() - 1) {
			owner.host.topAppsMoreButton.setVisibility(View.VISIBLE);
		} else {
			owner.host.topAppsMoreButton.setVisibility(View.GONE);
		}
	}
}
