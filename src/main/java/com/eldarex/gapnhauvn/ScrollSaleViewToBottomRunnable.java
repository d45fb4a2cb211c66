package com.eldarex.gapnhauvn;

import android.view.View;

/**
 * Scrolls the sale view's main scroll to its bottom after a comment is added. It must run on the
 * UI thread.
 */
class ScrollSaleViewToBottomRunnable implements Runnable {
    final AddCommentSuccessRunnable owner;
    
    ScrollSaleViewToBottomRunnable(AddCommentSuccessRunnable owner) {
        this.owner = owner;
    }
    
    public void run() {
        owner.owner.saleView.mainScroll.fullScroll(View.FOCUS_DOWN);
    }
}
