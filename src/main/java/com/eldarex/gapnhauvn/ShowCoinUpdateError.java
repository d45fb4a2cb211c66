/*
 * Runs on the UI thread when CoinUpdateTask's update fails (null result or nonzero code): it
 * dismisses ProfileUpdate's progress dialog and shows a fixed toast. Nothing is saved locally on
 * this path.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class ShowCoinUpdateError implements Runnable {
    final CoinUpdateTask parent;

    ShowCoinUpdateError(CoinUpdateTask task) {
        this.parent = task;
    }

    public void run() {
        parent.activity.progressDialog.dismiss();
        Toast.makeText(parent.activity.getApplicationContext(),
                "C\u00e2\u0323p nh\u00e2\u0323t d\u01b0\u0303 li\u00ea\u0323u co\u0301 l\u00f4\u0303i, ha\u0303y th\u01b0\u0323c hi\u00ea\u0323n la\u0323i", Toast.LENGTH_SHORT).show();
    }
}
