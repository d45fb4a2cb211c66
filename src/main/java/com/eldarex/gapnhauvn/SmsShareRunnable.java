package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.eldarex.gapnhauvn.obj.FundResult;

/**
 * Records the share with the server, then opens the SMS app. The SMS goes to phoneNumber, and its
 * body is message followed by the server's message.
 */
class SmsShareRunnable implements Runnable {
    final SalePost_Room room;
    private final int postId;
    private final String message;
    private final String phoneNumber;
    
    SmsShareRunnable(SalePost_Room room, String phoneNumber, int postId, String message) {
        this.room = room;
        this.phoneNumber = phoneNumber;
        this.postId = postId;
        this.message = message;
    }
    
    public void run() {
        FundResult result = MainApplication.getUserWebService().requestSmsId(this.phoneNumber,
                this.postId, MainApplication.getCurrentUser().username);
        if (result.code == 0) {
            Intent smsIntent = new Intent("android.intent.action.VIEW");
            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.putExtra("address", this.phoneNumber);
            // String.valueOf turns a null message into "null".
            smsIntent.putExtra("sms_body", new StringBuilder(String.valueOf(this.message))
                    .append(result.message).toString());
            // 16 is the request code that comes back with the activity result.
            this.room.startActivityForResult(smsIntent, 16);
        } else {
            this.room.runOnUiThread(new SalePostSmsErrorRunnable(this, result));
        }
    }
}
