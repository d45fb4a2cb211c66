package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.eldarex.gapnhauvn.obj.FundResult;

/**
 * Records the share with the server, then opens the SMS app. The SMS goes to username, and its
 * body is s followed by the server's message.
 */
class SmsShareRunnable implements Runnable {
    final SalePost_Room room;
    private final int postId;
    private final String s;
    private final String username;
    
    SmsShareRunnable(SalePost_Room room, String username, int postId, String s) {
        this.room = room;
        this.username = username;
        this.postId = postId;
        this.s = s;
    }
    
    public void run() {
        FundResult result = MainApplication.getUserWebService().requestSmsId(this.username,
                this.postId, MainApplication.getCurrentUser().username);
        if (result.code == 0) {
            Intent smsIntent = new Intent("android.intent.action.VIEW");
            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.putExtra("address", this.username);
            // String.valueOf turns a null s into "null".
            smsIntent.putExtra("sms_body", new StringBuilder(String.valueOf(this.s))
                    .append(result.message).toString());
            // 16 is the request code that comes back with the activity result.
            this.room.startActivityForResult(smsIntent, 16);
        } else {
            this.room.runOnUiThread(new SmsErrorRunnable2(this, result));
        }
    }
}
