/*
 * Shows the server's message from a rejected profile update as a toast and dismisses ProfileEdit's
 * progress dialog; ProfileEdit is not finished on this path.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class ShowErrorToast implements Runnable {
    final ProfileUpdateResponseHandler parent;
    private final String message;

    ShowErrorToast(ProfileUpdateResponseHandler handler, String msg) {
        this.parent = handler;
        this.message = msg;
    }

    public void run() {
        Toast.makeText(parent.parent.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        parent.parent.activity.progressDialog.dismiss();
    }
}
