/*
 * Removes every view from the SaleView's commentList on the UI thread. LoadCommentsRunnable queues
 * it ahead of the new comment views.
 */
package com.eldarex.gapnhauvn;

class ClearCommentsRunnable implements Runnable {
    final LoadCommentsRunnable owner;
    
    ClearCommentsRunnable(LoadCommentsRunnable owner) {
        this.owner = owner;
    }
    
    public void run() {
        owner.saleView.commentList.removeAllViews();
    }
}
