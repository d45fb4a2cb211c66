package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.AppInfo;

import java.util.ArrayList;

class LoadAppListRunnable implements Runnable {
	final AppBrowser host;
	
	LoadAppListRunnable(AppBrowser owner) {
		host = owner;
	}
	
	@Override
	public void run() {
		ArrayList<AppInfo> topAppsArrayList = MainApplication.getAppApi().getTopApps();
		// The flag is set only after the list is stored. The list may be null, which the
		// populating loop checks.
		host.topAppItems = topAppsArrayList;
		host.myAppsLoaded = true;
	}
}
