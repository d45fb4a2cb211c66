/*
 * Logs the user out from ProfileUpdate when the dialog is confirmed. It cancels notifications,
 * sets the three chat settings to 0, deletes the gift-store setting, the cached login and the
 * fans, and clears the current user. It then starts Authenticate as a fresh task.
 */
package com.eldarex.gapnhauvn;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;

import com.eldarex.gapnhauvn.obj.Setting;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final ProfileUpdate activity;

    LogoutConfirmListener(ProfileUpdate update) {
        this.activity = update;
    }

    public void onClick(DialogInterface dialog, int which) {
        ((NotificationManager) this.activity.getSystemService("notification")).cancelAll();

        MainApplication.getAppDatabaseHelper().insertSetting(new Setting("notichat", "0"));
        MainApplication.getAppDatabaseHelper().insertSetting(new Setting("downchat", "0"));
        MainApplication.getAppDatabaseHelper().insertSetting(new Setting("onchat", "0"));
        MainApplication.getAppDatabaseHelper().deleteSetting("initGiftStore");
        MainApplication.getUserCacheHelper().clearLogin();
        MainApplication.getFanHelper().deleteAll();
        MainApplication.setCurrentUser(null);

        // NEW_TASK together with CLEAR_TASK removes every activity from the back stack, so Back
        // cannot lead into the signed-in screens.
        Intent intent = new Intent(this.activity.getApplicationContext(), Authenticate.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
