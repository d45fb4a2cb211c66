/*
 * Appends one installed-app row, built by InstalledAppsLoader on its worker thread, to myAppsList;
 * the loader posts it with runOnUiThread.
 */
package com.eldarex.gapnhauvn;

import android.widget.RelativeLayout;

class AddInstalledAppViewUi implements Runnable {
    final InstalledAppsLoader loader;
    private final RelativeLayout appView;

    AddInstalledAppViewUi(InstalledAppsLoader loader, RelativeLayout app) {
        this.loader = loader;
        this.appView = app;
    }

    public void run() {
        this.loader.browser.myAppsList.addView(this.appView);
    }
}
