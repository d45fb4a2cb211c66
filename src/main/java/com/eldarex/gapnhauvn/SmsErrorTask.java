/*
 * Toasts the message of a failed SMS id request for the home list. HomeSmsShareTask posts it to
 * the UI thread when the code is not 0.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class SmsErrorTask implements Runnable {
    private final FundResult result;
    final HomeSmsShareTask owner;

    SmsErrorTask(HomeSmsShareTask smsShareTask, FundResult fundResult) {
        this.owner = smsShareTask;
        this.result = fundResult;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.list.getApplicationContext(), this.result.message, Toast.LENGTH_SHORT).show();
    }
}
