/*
 * On the UI thread, appends the sent comment's view and closes the send dialog. It then queues a
 * scroll-to-bottom runnable on mainScroll, after the new view has been added.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.Record;

class AddCommentSuccessRunnable implements Runnable {
    final AddCommentRunnable owner;
    
    private final Record comment;
    
    AddCommentSuccessRunnable(AddCommentRunnable owner, Record comment) {
        this.owner = owner;
        this.comment = comment;
    }
    
    public void run() {
        owner.saleView.addCommentView(comment);
        owner.saleView.sendDialog.dismiss();
        owner.saleView.mainScroll.post(new ScrollSaleViewToBottomRunnable(this));
    }
}
