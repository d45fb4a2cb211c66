/*
 * Asks the user web service for an SMS id for an object. On success it opens the messaging app
 * with the phone number, and with the body followed by the returned message. On any other code it
 * shows the server message on the UI thread.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.eldarex.gapnhauvn.obj.FundResult;

class HomeSmsShareTask implements Runnable {
    private final String body;
    private final String phone;
    private final int objectId;
    final HomeList list;

    HomeSmsShareTask(HomeList homeList, String phone, int objectId, String body) {
        this.list = homeList;
        this.phone = phone;
        this.objectId = objectId;
        this.body = body;
    }

    @Override
    public void run() {
        // This is a blocking call, and the failure path posts back with runOnUiThread, so run() is
        // meant for a worker thread. Code 0 is the only success value.
        FundResult fundResult = MainApplication.getUserWebService().requestSmsId(this.phone, this.objectId, MainApplication.getCurrentUser().username);
        if (fundResult.code == 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
            intent.putExtra("address", this.phone);
            // String.valueOf turns a null body into the text "null" instead of throwing.
            intent.putExtra("sms_body", String.valueOf(this.body) + fundResult.message);
            this.list.startActivityForResult(intent, 16);
            return;
        }
        this.list.runOnUiThread(new SmsErrorTask(this, fundResult));
    }
}
