/*
 * Reports a failed connection for a LoadSaleItemRunnable by showing a short fixed-text toast in
 * the post's context and then dismissing the post's upload dialog.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class NetworkErrorRunnable implements Runnable {
    final LoadSaleItemRunnable owner;

    NetworkErrorRunnable(LoadSaleItemRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.post.context, "K\u00ea\u0301t n\u00f4\u0301i co\u0301 l\u00f4\u0303i, ha\u0303y th\u01b0\u0309 la\u0323i", Toast.LENGTH_SHORT).show();
        this.owner.post.uploadDialog.dismiss();
    }
}
