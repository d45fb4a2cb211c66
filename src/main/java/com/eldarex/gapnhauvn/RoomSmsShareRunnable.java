/*
 * Asks the user web service for an SMS id for a phone number and object, then opens the device's
 * messaging app with the phone number and a prefilled body. If the service answers with a nonzero
 * code, an error runnable is posted to the room's UI thread instead.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.eldarex.gapnhauvn.obj.FundResult;

class RoomSmsShareRunnable implements Runnable {
    final UserPost_Room room;
    private final String phone;
    private final int objId;
    private final String bodyPrefix;

    RoomSmsShareRunnable(UserPost_Room room, String phone, int objId, String bodyPrefix) {
        this.room = room;
        this.phone = phone;
        this.objId = objId;
        this.bodyPrefix = bodyPrefix;
    }

    @Override
    public void run() {
        // The network call runs on whatever thread runs this runnable.
        FundResult result = MainApplication.getUserWebService().requestSmsId(this.phone, this.objId, MainApplication.getCurrentUser().username);
        if (result.code == 0) {
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.putExtra("address", this.phone);
            // The body is bodyPrefix followed directly by the server message; a null prefix
            // becomes the text "null".
            sendIntent.putExtra("sms_body", new StringBuilder(String.valueOf(this.bodyPrefix)).append(result.message).toString());
            this.room.startActivityForResult(sendIntent, 16);
            return;
        }
        // Reached only when result.code is not 0, because the success branch returns early.
        this.room.runOnUiThread(new SendSmsErrorRunnable(this, result));
    }
}
