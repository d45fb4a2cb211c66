/*
 * Sends a new comment from a background thread and reports the outcome on the UI thread through
 * PostCommentSuccess or PostCommentFailure.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.Record;

class PostCommentTask implements Runnable {
    final PictureView view;
    private final Record comment;

    PostCommentTask(PictureView view, Record record) {
        this.view = view;
        this.comment = record;
    }

    public void run() {
        FundResult result = MainApplication.getCommentApi().sendComment(comment);//Send comment
        // Success needs a positive code and a message of exactly OK, and the code is then stored
        // in comment.kind. Code 0, or any other message, takes the failure path.
        if (result.code > 0 && result.message.compareTo("OK") == 0) {
            comment.kind = result.code;
            view.runOnUiThread(new PostCommentSuccess(this, comment));
        } else {
            view.runOnUiThread(new PostCommentFailure(this, result));
        }
    }
}
