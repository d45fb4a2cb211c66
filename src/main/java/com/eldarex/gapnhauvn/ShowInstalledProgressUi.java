package com.eldarex.gapnhauvn;

class ShowInstalledProgressUi implements Runnable {
    final InstalledAppsLoader loader;

    ShowInstalledProgressUi(InstalledAppsLoader loader) {
        this.loader = loader;
    }

    /**
     * Starts the spinner and makes it visible (0 is View.VISIBLE).
     */
    public void run() {
        this.loader.browser.myAppsProgress.start();
        this.loader.browser.myAppsProgress.setVisibility(0);
    }
}
