/*
 * Builds the next page of trending-app rows on a worker thread and hands each finished row to the
 * UI thread. It waits for AppListLoader to set trendingLoaded, then walks trendingItems from the
 * shared pageOffset for at most pageSize entries. It advances pageOffset as it goes, so the next
 * run resumes where this one stopped. AppPageLoadingStartUi is posted before the page and
 * AppPageLoadedUi after it. Once currentTab is seen to differ from 1, the run returns at once and
 * AppPageLoadedUi is not posted.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.eldarex.gapnhauvn.obj.AppInfo;

class AppItemsLoader implements Runnable {
    final AppBrowser browser;

    AppItemsLoader(AppBrowser browser) {
        this.browser = browser;
    }

    public void run() {
        // Wait for the app list; give up once the user leaves this tab
        while (!this.browser.trendingLoaded) {
            if (this.browser.currentTab != 1) {
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // A null or empty list skips the page; AppPageLoadedUi below still runs and then hides the
        // more button.
        if (this.browser.trendingItems != null && this.browser.trendingItems.size() > 0) {
            this.browser.runOnUiThread(new AppPageLoadingStartUi(this));
            try {
                Thread.sleep(500);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            // pageEnd is fixed while pageOffset moves: from offset 0 with pageSize 10, indexes 0
            // to 9 are built and pageOffset ends at 10. With 15 items the next run stops at 15,
            // not 20.
            int pageEnd = this.browser.pageOffset + this.browser.pageSize;
            while (this.browser.pageOffset < pageEnd && this.browser.pageOffset < this.browser.trendingItems.size()) {
                if (this.browser.currentTab == 1) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e22) {
                        e22.printStackTrace();
                    }
                    AppInfo app = this.browser.trendingItems.get(this.browser.pageOffset);
                    // Advanced before the position label is set, so labels are 1-based: index 0
                    // shows 1.
                    this.browser.pageOffset++;
                    RelativeLayout appItem = (RelativeLayout) this.browser.layoutInflater.inflate(R.layout.app_item, null);
                    ((TextView) appItem.findViewById(R.id.txtAppname)).setText(app.label);
                    String iconUrl = "http://content.example/AppIcon/" + app.packageName + ".png";
                    ImageView icon = (ImageView) appItem.findViewById(R.id.imgLogo);
                    ImageOptions imageOptions = new ImageOptions();
                    imageOptions.memCache = true;
                    imageOptions.fileCache = false;
                    imageOptions.targetWidth = 64;
                    imageOptions.animation = AQuery.FADE_IN;
                    imageOptions.fallback = 0;
                    this.browser.imageLoader.id(icon).image(iconUrl, imageOptions);
                    TextView getApp = (TextView) appItem.findViewById(R.id.btAppAction);
                    TextView position = (TextView) appItem.findViewById(R.id.pos);
                    position.setText("" + this.browser.pageOffset);
                    getApp.setClickable(true);
                    // Null when the package manager finds no launch activity for the package.
                    Intent LaunchIntent = this.browser.packageManager.getLaunchIntentForPackage(app.packageName);
                    try {
                        // Throws when the package is not installed
                        this.browser.packageManager.getInstallerPackageName(app.packageName);
                        if (LaunchIntent != null) {
                            getApp.setOnClickListener(new LaunchTrendingAppClickListener(this, LaunchIntent));
                        } else {
                            // An installed app with no launch intent gets no action button.
                            getApp.setVisibility(View.GONE);
                        }
                    } catch (Exception e3) {
                        // A failed installer lookup marks the app as not installed, so the button
                        // becomes a green GET that hands this app to GetAppClickListener.
                        getApp.setText("GET");
                        getApp.setTextColor(Color.parseColor("#4ECD30"));
                        getApp.setBackgroundResource(R.drawable.rounded_white_green_border);
                        getApp.setOnClickListener(new GetAppClickListener(this, app));
                    }
                    this.browser.runOnUiThread(new AddAppViewUi(this, appItem));
                } else {
                    return;
                }
            }
        }
        // Checked again because the user may leave the tab while the last row is built.
        if (this.browser.currentTab == 1) {
            this.browser.runOnUiThread(new AppPageLoadedUi(this));
        }
    }
}
