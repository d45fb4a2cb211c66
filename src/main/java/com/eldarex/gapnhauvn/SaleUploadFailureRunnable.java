package com.eldarex.gapnhauvn;

import android.widget.Toast;

class SaleUploadFailureRunnable implements Runnable {
    final UploadResponseHandler handler;
    private final String message;

    SaleUploadFailureRunnable(UploadResponseHandler handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        this.handler.task.post.uploadDialog.dismiss();
        Toast.makeText(this.handler.task.post.getApplicationContext(), this.message, Toast.LENGTH_SHORT).show();
    }
}
