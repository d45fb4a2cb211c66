/*
 * Closes the sale post's upload dialog and shows a short fixed success toast, reaching the post
 * through the response handler and its upload task.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class UploadSuccessRunnable implements Runnable {
    final UploadResponseHandler handler;

    UploadSuccessRunnable(UploadResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.task.post.uploadDialog.dismiss();
        Toast.makeText(this.handler.task.post.getApplicationContext(), "Ba\u0323n \u0111a\u0303 rao ba\u0301n tha\u0300nh c\u00f4ng. Sa\u0309n ph\u00e2\u0309m cu\u0309a ba\u0323n se\u0303 \u0111\u01b0\u01a1\u0323c hi\u00ea\u0309n thi\u0323 sau va\u0300i phu\u0301t", Toast.LENGTH_SHORT).show();
    }
}
