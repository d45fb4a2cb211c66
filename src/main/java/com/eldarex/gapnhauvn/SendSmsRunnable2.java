package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.eldarex.gapnhauvn.obj.FundResult;

class SendSmsRunnable2 implements Runnable {
    final UserPost_Room room;
    private final String phone;
    private final int sendType;
    private final String bodyPrefix;

    SendSmsRunnable2(UserPost_Room room, String phone, int sendType, String bodyPrefix) {
        this.room = room;
        this.phone = phone;
        this.sendType = sendType;
        this.bodyPrefix = bodyPrefix;
    }

    @Override
    public void run() {
        FundResult result = MainApplication.getUserWebService().requestSmsId(this.phone, this.sendType, MainApplication.getCurrentUser().username);
        if (result.code == 0) {
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.putExtra("address", this.phone);
            sendIntent.putExtra("sms_body", new StringBuilder(String.valueOf(this.bodyPrefix)).append(result.message).toString());
            this.room.startActivityForResult(sendIntent, 16);
            return;
        }
        this.room.runOnUiThread(new SendSmsErrorRunnable(this, result));
    }
}
