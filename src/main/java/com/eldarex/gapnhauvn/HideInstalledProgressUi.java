/*
 * Stops and hides the installed-apps spinner after InstalledAppsLoader has posted every row,
 * undoing ShowInstalledProgressUi.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class HideInstalledProgressUi implements Runnable {
    final InstalledAppsLoader loader;

    HideInstalledProgressUi(InstalledAppsLoader loader) {
        this.loader = loader;
    }

    public void run() {
        this.loader.browser.myAppsProgress.stop();
        this.loader.browser.myAppsProgress.setVisibility(View.GONE);
    }
}
