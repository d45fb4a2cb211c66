/*
 * Ends a page load on the UI thread: stops and hides the spinner, then shows the more button only
 * while entries remain past pageOffset.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class AppPageLoadedUi implements Runnable {
    final AppItemsLoader loader;

    AppPageLoadedUi(AppItemsLoader loader) {
        this.loader = loader;
    }

    public void run() {
        this.loader.browser.trendingProgress.stop();
        this.loader.browser.trendingProgress.setVisibility(View.GONE);
        // With 15 items and pageOffset 10 the button shows; at 15 it is hidden.
        if (this.loader.browser.trendingItems != null && this.loader.browser.pageOffset < this.loader.browser.trendingItems.size()) {
            this.loader.browser.trendingMoreButton.setVisibility(View.VISIBLE);
        } else {
            this.loader.browser.trendingMoreButton.setVisibility(View.GONE);
        }
    }
}
