/*
 * Sends one comment record to the comment API off the UI thread. It then posts either the success
 * runnable or the error runnable back to the SaleView's UI thread.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.Record;

class AddCommentRunnable implements Runnable {
    final SaleView saleView;
    private final Record comment;
    
    AddCommentRunnable(SaleView saleView, Record comment) {
        this.saleView = saleView;
        this.comment = comment;
    }
    
    public void run() {
        FundResult result = MainApplication.getCommentApi().sendCommentWithObjType(comment);
        // Success needs both a positive code and a message of exactly "OK". The positive code is
        // stored in comment.kind before the success runnable adds the comment's view.
        if ((result.code > 0) && (result.message.compareTo("OK") == 0)) {
            comment.kind = result.code;
            saleView.runOnUiThread(new AddCommentSuccessRunnable(this, comment));
        } else {
            saleView.runOnUiThread(new AddCommentErrorRunnable(this, result));
        }
    }
}
