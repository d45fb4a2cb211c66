/*
 * Runs on the UI thread when the profile-update request fails at the HTTP level: it dismisses
 * ProfileEdit's progress dialog and shows a fixed toast, with nothing saved locally.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class ShowNetworkError implements Runnable {
    final ProfileUpdateResponseHandler parent;

    ShowNetworkError(ProfileUpdateResponseHandler handler) {
        this.parent = handler;
    }

    public void run() {
        parent.parent.activity.progressDialog.dismiss();
        Toast.makeText(parent.parent.activity.getApplicationContext(),
                "Co\u0301 l\u00f4\u0303i k\u00ea\u0301t n\u00f4\u0301i. Ha\u0303y ki\u00ea\u0309m tra la\u0323i \u0111\u01b0\u01a1\u0300ng truy\u00ea\u0300n cu\u0309a ba\u0323n", Toast.LENGTH_SHORT).show();
    }
}
