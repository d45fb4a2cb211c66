/*
 * Appends one built comment row to PictureView's comment list on the UI thread, where views may be
 * changed; LoadCommentsTask posts one of these per comment.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.LinearLayout;

class AddCommentViewTask implements Runnable {
    final LoadCommentsTask parent;
    private final View item;
    private final LinearLayout.LayoutParams params;

    AddCommentViewTask(LoadCommentsTask task, View view, LinearLayout.LayoutParams p) {
        this.parent = task;
        this.item = view;
        this.params = p;
    }

    public void run() {
        // Index getChildCount() puts the row after all current children, so rows appear in the
        // order the tasks were posted.
        parent.view.commentWrapper.addView(item, parent.view.commentWrapper.getChildCount(), params);
    }
}
