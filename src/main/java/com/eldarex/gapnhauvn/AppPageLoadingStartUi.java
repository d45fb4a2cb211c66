package com.eldarex.gapnhauvn;

class AppPageLoadingStartUi implements Runnable {
    final AppItemsLoader loader;

    AppPageLoadingStartUi(AppItemsLoader loader) {
        this.loader = loader;
    }

    /**
     * Hides the more button, shows the spinner and scrolls to the bottom (130 is View.FOCUS_DOWN).
     */
    public void run() {
        this.loader.browser.trendingMoreButton.setVisibility(8);
        this.loader.browser.trendingProgress.start();
        this.loader.browser.trendingProgress.setVisibility(0);
        this.loader.browser.trendingScroll.fullScroll(130);
    }
}
