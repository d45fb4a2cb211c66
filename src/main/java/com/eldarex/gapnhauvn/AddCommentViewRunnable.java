/*
 * Appends one prebuilt comment view to the SaleView's commentList on the UI thread.
 * LoadCommentsRunnable builds each view off the UI thread and queues one of these per comment.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.LinearLayout;

class AddCommentViewRunnable implements Runnable {
    final LoadCommentsRunnable owner;
    
    private final LinearLayout.LayoutParams commentParams;
    
    private final View item;
    
    AddCommentViewRunnable(LoadCommentsRunnable owner, View item, LinearLayout.LayoutParams commentParams) {
        this.owner = owner;
        this.item = item;
        this.commentParams = commentParams;
    }
    
    public void run() {
        // Using getChildCount() as the index always places the item last, so items appear in the
        // order their runnables run.
        owner.saleView.commentList.addView(item, owner.saleView.commentList.getChildCount(), commentParams);
    }
}
