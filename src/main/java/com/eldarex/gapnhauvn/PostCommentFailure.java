/*
 * Runs on the UI thread when PostCommentTask's send is rejected: it dismisses the progress dialog
 * and shows the server's FundResult message as a toast.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class PostCommentFailure implements Runnable {
    final PostCommentTask parent;
    private final FundResult result;

    PostCommentFailure(PostCommentTask task, FundResult fundResult) {
        this.parent = task;
        this.result = fundResult;
    }

    public void run() {
        parent.view.progressDialog.dismiss();
        Toast.makeText(parent.view.appContext, result.message, Toast.LENGTH_SHORT).show();
    }
}
