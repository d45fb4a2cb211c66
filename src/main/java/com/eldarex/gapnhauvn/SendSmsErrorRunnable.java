package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class SendSmsErrorRunnable implements Runnable {
    final SendSmsRunnable2 task;
    private final FundResult result;

    SendSmsErrorRunnable(SendSmsRunnable2 task, FundResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.room.getApplicationContext(), this.result.message, 0).show();
    }
}
