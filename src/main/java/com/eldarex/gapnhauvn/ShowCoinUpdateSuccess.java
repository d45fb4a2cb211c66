/*
 * Runs on the UI thread after CoinUpdateTask has saved the profile locally and started
 * Authenticate: it dismisses ProfileUpdate's progress dialog and shows a fixed toast.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class ShowCoinUpdateSuccess implements Runnable {
    final CoinUpdateTask parent;

    ShowCoinUpdateSuccess(CoinUpdateTask task) {
        this.parent = task;
    }

    public void run() {
        parent.activity.progressDialog.dismiss();
        Toast.makeText(parent.activity.getApplicationContext(),
                "Ba\u0323n \u0111a\u0303 \u0111\u01b0\u01a1\u0323c c\u00f4\u0323ng 150 coins va\u0300o ta\u0300i khoa\u0309n", Toast.LENGTH_SHORT).show();
        parent.activity.progressDialog.dismiss();
    }
}
