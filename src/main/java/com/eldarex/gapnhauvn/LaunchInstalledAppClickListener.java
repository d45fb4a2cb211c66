/*
 * Click handler for an installed-app row's action button: starts the launch intent captured by
 * InstalledAppsLoader from the browser activity.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

class LaunchInstalledAppClickListener implements View.OnClickListener {
    final InstalledAppsLoader loader;
    private final Intent launchIntent;

    LaunchInstalledAppClickListener(InstalledAppsLoader loader, Intent i) {
        this.loader = loader;
        this.launchIntent = i;
    }

    public void onClick(View v) {
        this.loader.browser.startActivity(this.launchIntent);
    }
}
