/*
 * Sends ProfileUpdate's edited profile to the user web service from a background thread. On
 * success it replaces the locally saved login with that profile, starts Authenticate and finishes
 * ProfileUpdate. The outcome is shown through ShowCoinUpdateError or ShowCoinUpdateSuccess, both
 * posted to the UI thread and both dismissing the progress dialog.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.eldarex.gapnhauvn.obj.FundResult;

class CoinUpdateTask implements Runnable {
    final ProfileUpdate activity;

    CoinUpdateTask(ProfileUpdate update) {
        this.activity = update;
    }

    private void finishUpdate() {
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        FundResult result = MainApplication.getUserWebService().updateUserInfo(activity.profile);
        // A null result and any nonzero code both count as failure, and the local cache is left as
        // it was.
        if (result == null || result.code != 0) {
            activity.runOnUiThread(new ShowCoinUpdateError(this));
            return;

        }
        // The login is cleared first, so stale session data is dropped before the new
        // profile is written.
        MainApplication.getUserCacheHelper().clearLogin();
        MainApplication.getUserCacheHelper().insertCachedProfile(activity.profile);
        MainApplication.getUserCacheHelper().saveLoginProfile(activity.profile);
        MainApplication.setCurrentUser(activity.profile);

        activity.startActivity(new Intent(activity.getApplicationContext(), Authenticate.class));

        activity.runOnUiThread(new ShowCoinUpdateSuccess(this));
        activity.finish();
    }

    public void run() {
        // Sleeps and waits on a web call, so it must run off the UI thread.
        finishUpdate();
    }


}
