/*
 * Lists installed apps on a worker thread and adds a numbered row for each kept one to myAppsList.
 * It shows the spinner through ShowInstalledProgressUi and reads the packages into
 * installedPackages. It then builds each row with label, icon and launch button and posts it with
 * AddInstalledAppViewUi, and HideInstalledProgressUi ends the run. Unlike AppItemsLoader it never
 * checks currentTab, so it always walks the whole list.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class InstalledAppsLoader implements Runnable {
    final AppBrowser browser;

    InstalledAppsLoader(AppBrowser browser) {
        this.browser = browser;
    }

    public void run() {
        this.browser.runOnUiThread(new ShowInstalledProgressUi(this));
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // myAppsLoaded is set as soon as the package list is read, before any row is built.
        this.browser.installedPackages = this.browser.getPackageManager().getInstalledPackages(0);
        this.browser.myAppsLoaded = true;
        // rowNumber is the shown position and index walks the raw list: with packages 0 and 2 kept
        // and 1 skipped, they show 1 and 2.
        int rowNumber = 1;
        int index = 0;
        // The size is read once; installedPackages is not refetched inside the loop.
        int packageCount = this.browser.installedPackages.size();
        while (index < packageCount) {
            PackageInfo packageInfo = this.browser.installedPackages.get(index);
            // Skips packages with no recorded installer and packages installed by
            // com.eldarex.gapnhauvn. Skipped ones don't advance rowNumber, so the shown numbers
            // stay consecutive.
            if (this.browser.packageManager.getInstallerPackageName(packageInfo.packageName) == null || this.browser.packageManager.getInstallerPackageName(packageInfo.packageName).compareTo("com.eldarex.gapnhauvn") == 0) {
                index++;
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                RelativeLayout appItem = (RelativeLayout) this.browser.layoutInflater.inflate(R.layout.app_item, null);
                ((TextView) appItem.findViewById(R.id.txtAppname)).setText(packageInfo.applicationInfo.loadLabel(this.browser.packageManager));
                // If the icon lookup throws NameNotFoundException, imgLogo keeps what the layout
                // gives it and the row is still added.
                try {
                    ((ImageView) appItem.findViewById(R.id.imgLogo)).setImageDrawable(this.browser.packageManager.getApplicationIcon(packageInfo.packageName));
                } catch (PackageManager.NameNotFoundException e3) {
                    e3.printStackTrace();
                }
                TextView getApp = (TextView) appItem.findViewById(R.id.btAppAction);
                ((TextView) appItem.findViewById(R.id.pos)).setText("" + rowNumber);
                getApp.setClickable(true);
                Intent LaunchIntent = this.browser.packageManager.getLaunchIntentForPackage(packageInfo.packageName);
                if (LaunchIntent != null) {
                    // A click starts this launch intent from the browser activity.
                    getApp.setOnClickListener(new LaunchInstalledAppClickListener(this, LaunchIntent));
                } else {
                    // There is no launch intent, so the button is hidden.
                    getApp.setVisibility(View.GONE);
                }
                this.browser.runOnUiThread(new AddInstalledAppViewUi(this, appItem));
                rowNumber++;
                index++;
            }
        }
        // runOnUiThread calls from this thread are queued in order, so this runs after the last
        // row is attached.
        this.browser.runOnUiThread(new HideInstalledProgressUi(this));
    }
}
