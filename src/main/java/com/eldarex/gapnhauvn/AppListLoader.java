/*
 * Fetches today's apps into trendingItems, then sets trendingLoaded, which AppItemsLoader polls
 * before reading the list.
 */
package com.eldarex.gapnhauvn;

class AppListLoader implements Runnable {
    final AppBrowser browser;

    AppListLoader(AppBrowser browser) {
        this.browser = browser;
    }

    public void run() {
        this.browser.trendingItems = MainApplication.getAppApi().getTodayApps();
        this.browser.trendingLoaded = true;
    }
}
