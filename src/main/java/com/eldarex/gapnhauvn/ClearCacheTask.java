/*
 * Wipes local data on a background thread: messages, cached login, gifts, store entries, two
 * stored settings and the AQuery image caches. It then hands off to the UI thread to report that
 * it is done.
 */
package com.eldarex.gapnhauvn;

import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;

class ClearCacheTask implements Runnable {
    final PrivateProfile activity;

    ClearCacheTask(PrivateProfile profile) {
        this.activity = profile;
    }

    public void run() {
        MainApplication.getMessageHelper().deleteAll();
        MainApplication.getUserCacheHelper().clearLogin();
        MainApplication.getAppDatabaseHelper().deleteSetting("OldestDownloadedID");
        MainApplication.getGiftHelper().deleteAll();
        MainApplication.getAppDatabaseHelper().deleteSetting("INIT_GIFT_STORE_KEY");
        MainApplication.getAppStoreHelper().deleteAll();
        BitmapAjaxCallback.clearCache();
        AQUtility.cleanCacheAsync(activity.getApplicationContext());

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The notifier touches a dialog and shows a toast, so it is posted to the UI thread rather
        // than run here.
        activity.runOnUiThread(new CacheClearedNotifier(this));
    }
}
