/*
 * Runs on the UI thread after a comment is accepted: it shows the comment in PictureView,
 * dismisses the progress dialog and scrolls to the bottom.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.Record;

class PostCommentSuccess implements Runnable {
    final PostCommentTask parent;
    private final Record comment;

    PostCommentSuccess(PostCommentTask task, Record record) {
        this.parent = task;
        this.comment = record;
    }

    public void run() {
        parent.view.showComment(comment);
        parent.view.progressDialog.dismiss();
        // The scroll is queued on the ScrollView rather than done at once, so it runs after this
        // runnable and showComment's change.
        parent.view.mainScroll.post(new ScrollToBottom(this));
    }
}
