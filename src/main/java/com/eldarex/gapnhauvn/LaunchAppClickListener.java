/*
 * Starts the launch intent captured when an installed app's row was built, using the browser
 * activity to start it.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

class LaunchAppClickListener implements View.OnClickListener {
	final AppListPopulateRunnable owner;
	private final Intent launchIntent;
	
	LaunchAppClickListener(AppListPopulateRunnable host, Intent intent) {
		owner = host;
		launchIntent = intent;
	}
	
	@Override
	public void onClick(View v) {
		owner.host.startActivity(launchIntent);
	}
	
}
