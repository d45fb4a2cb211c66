/*
 * Appends one trending-app row, built on AppItemsLoader's worker thread, to trendingList; the
 * loader posts it with runOnUiThread.
 */
package com.eldarex.gapnhauvn;

import android.widget.RelativeLayout;

class AddAppViewUi implements Runnable {
    final AppItemsLoader loader;
    private final RelativeLayout appView;

    AddAppViewUi(AppItemsLoader loader, RelativeLayout app) {
        this.loader = loader;
        this.appView = app;
    }

    public void run() {
        this.loader.browser.trendingList.addView(this.appView);
    }
}
