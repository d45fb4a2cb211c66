package com.eldarex.gapnhauvn;

class AppPageLoadedUi implements Runnable {
    final AppItemsLoader loader;

    AppPageLoadedUi(AppItemsLoader loader) {
        this.loader = loader;
    }

    public void run() {
        this.loader.browser.trendingProgress.stop();
        this.loader.browser.trendingProgress.setVisibility(8);
        // The more button shows only while items remain past pageOffset.
        if (this.loader.browser.trendingItems != null && this.loader.browser.pageOffset < this.loader.browser.trendingItems.size()) {
            this.loader.browser.trendingMoreButton.setVisibility(0);
        } else {
            this.loader.browser.trendingMoreButton.setVisibility(8);
        }
    }
}
