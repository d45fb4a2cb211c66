/*
 * Click handler for a trending row whose app is installed and launchable: starts the stored launch
 * intent from the browser activity.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

class LaunchTrendingAppClickListener implements View.OnClickListener {
    final AppItemsLoader loader;
    private final Intent launchIntent;

    LaunchTrendingAppClickListener(AppItemsLoader loader, Intent i) {
        this.loader = loader;
        this.launchIntent = i;
    }

    public void onClick(View v) {
        this.loader.browser.startActivity(this.launchIntent);
    }
}
