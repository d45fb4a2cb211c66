/*
 * Fetches the top apps and only then sets topAppsLoaded, the flag the populate task polls.
 */
package com.eldarex.gapnhauvn;

class LoadAppListRunnable implements Runnable {
	final AppBrowser host;
	
	LoadAppListRunnable(AppBrowser owner) {
		host = owner;
	}
	
	@Override
	public void run() {
		host.topAppItems = MainApplication.getAppApi().getTopApps();
		host.topAppsLoaded = true;
	}
}
