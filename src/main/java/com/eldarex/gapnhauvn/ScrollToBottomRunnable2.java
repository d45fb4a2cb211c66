package com.eldarex.gapnhauvn;

class ScrollToBottomRunnable2 implements Runnable {
    final AddCommentSuccessRunnable owner;
    
    ScrollToBottomRunnable2(AddCommentSuccessRunnable owner) {
        this.owner = owner;
    }
    
    public void run() {
        // 130 is View.FOCUS_DOWN, which scrolls to the bottom.
        owner.owner.saleView.mainScroll.fullScroll(130);
    }
}
