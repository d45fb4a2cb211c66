/*
 * Starts and shows the installed-apps spinner; InstalledAppsLoader posts it before reading
 * packages, and HideInstalledProgressUi reverses it.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ShowInstalledProgressUi implements Runnable {
    final InstalledAppsLoader loader;

    ShowInstalledProgressUi(InstalledAppsLoader loader) {
        this.loader = loader;
    }

    /**
     * Starts the spinner and makes it visible.
     */
    public void run() {
        this.loader.browser.myAppsProgress.start();
        this.loader.browser.myAppsProgress.setVisibility(View.VISIBLE);
    }
}
