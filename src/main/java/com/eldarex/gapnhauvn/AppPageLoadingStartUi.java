package com.eldarex.gapnhauvn;

import android.view.View;

class AppPageLoadingStartUi implements Runnable {
    final AppItemsLoader loader;

    AppPageLoadingStartUi(AppItemsLoader loader) {
        this.loader = loader;
    }

    /**
     * Hides the more button, shows the spinner and scrolls to the bottom.
     */
    public void run() {
        this.loader.browser.trendingMoreButton.setVisibility(View.GONE);
        this.loader.browser.trendingProgress.start();
        this.loader.browser.trendingProgress.setVisibility(View.VISIBLE);
        this.loader.browser.trendingScroll.fullScroll(View.FOCUS_DOWN);
    }
}
