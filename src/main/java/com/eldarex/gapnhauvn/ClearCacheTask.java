package com.eldarex.gapnhauvn;

import com.a.b.e;

class ClearCacheTask implements Runnable {
    final PrivateProfile activity;

    ClearCacheTask(PrivateProfile profile) {
        this.activity = profile;
    }

    /**
     * Runs off the UI thread. The 500 ms pause keeps the dialog up briefly; if interrupted, the
     * notice still shows.
     */
    public void run() {
        MainApplication.getDownloader().clear();
        MainApplication.getSessionStore().clear();
        MainApplication.getAccountStore().removeSetting("OldestDownloadedID");
        MainApplication.getNetClient().clear();
        MainApplication.getAccountStore().removeSetting("INIT_GIFT_STORE_KEY");
        MainApplication.getHttpStore().clear();
        e.g();
        com.a.c.a_2.b(activity.getApplicationContext());

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        activity.runOnUiThread(new CacheClearedNotifier(this));
    }
}
