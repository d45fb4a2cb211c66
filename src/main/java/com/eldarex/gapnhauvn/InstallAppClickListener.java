package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.eldarex.gapnhauvn.obj.AppInfo;

/**
 * Opens the store page of a top app that is not installed yet.
 */
class InstallAppClickListener implements View.OnClickListener {
	final AppListPopulateRunnable owner;
	private final AppInfo appInfo;
	
	InstallAppClickListener(AppListPopulateRunnable host, AppInfo info) {
		owner = host;
		appInfo = info;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appInfo.packageName));
		owner.host.startActivity(intent);
	}
	
}
