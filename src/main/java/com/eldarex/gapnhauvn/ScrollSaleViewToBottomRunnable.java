package com.eldarex.gapnhauvn;

class ScrollSaleViewToBottomRunnable implements Runnable {
    final AddCommentSuccessRunnable owner;
    
    ScrollSaleViewToBottomRunnable(AddCommentSuccessRunnable owner) {
        this.owner = owner;
    }
    
    public void run() {
        // 130 is View.FOCUS_DOWN, which scrolls to the bottom.
        owner.owner.saleView.mainScroll.fullScroll(130);
    }
}
