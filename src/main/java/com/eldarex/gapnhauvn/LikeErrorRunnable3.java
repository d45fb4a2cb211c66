package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class LikeErrorRunnable3 implements Runnable {
    final LikePostRunnable2 task;
    private final FundResult result;

    LikeErrorRunnable3(LikePostRunnable2 task, FundResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.room.getApplicationContext(), this.result.message, 0).show();
    }
}
