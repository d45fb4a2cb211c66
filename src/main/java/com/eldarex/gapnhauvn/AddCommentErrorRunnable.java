/*
 * Runs on the UI thread after a comment send fails. It closes the SaleView's send dialog and shows
 * the server's result message as a short toast.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class AddCommentErrorRunnable implements Runnable {
    final AddCommentRunnable owner;
    
    private final FundResult result;
    
    AddCommentErrorRunnable(AddCommentRunnable owner, FundResult result) {
        this.owner = owner;
        this.result = result;
    }
    
    public void run() {
        owner.saleView.sendDialog.dismiss();
        Toast.makeText(owner.saleView.appContext, result.message, Toast.LENGTH_SHORT).show();
    }
}
