/*
 * Performs the same logout steps as LogoutConfirmListener, started from PrivateProfile, and also
 * closes the Facebook SDK session and clears its stored token.
 */
package com.eldarex.gapnhauvn;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;

import com.facebook.Session;
import com.eldarex.gapnhauvn.obj.Setting;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final PrivateProfile activity;

    LogoutDialogListener(PrivateProfile profile) {
        this.activity = profile;
    }

    public void onClick(DialogInterface dialog, int which) {
        ((NotificationManager) activity.getSystemService("notification")).cancelAll();

        // The session is opened from its cache first so that a login saved in an earlier run can
        // be found and cleared; the null check covers the case where there is none.
        Session.openActiveSessionFromCache(activity.getApplicationContext());
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().closeAndClearTokenInformation();
        }

        MainApplication.getAppDatabaseHelper().insertSetting(new Setting("notichat", "0"));
        MainApplication.getAppDatabaseHelper().insertSetting(new Setting("downchat", "0"));
        MainApplication.getAppDatabaseHelper().insertSetting(new Setting("onchat", "0"));
        MainApplication.getAppDatabaseHelper().deleteSetting("initGiftStore");

        MainApplication.getUserCacheHelper().clearLogin();
        MainApplication.getFanHelper().deleteAll();
        MainApplication.setCurrentUser(null);

        Intent intent = new Intent(activity.getApplicationContext(), Authenticate.class);
        // Both flags are set in one call; together they replace the whole task with Authenticate.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
