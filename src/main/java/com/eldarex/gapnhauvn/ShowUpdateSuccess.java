/*
 * Runs on the UI thread after a profile update has been saved: it shows a fixed toast, opens
 * MemberProfile for the updated user, then dismisses the progress dialog.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.widget.Toast;

class ShowUpdateSuccess implements Runnable {
    final ProfileUpdateResponseHandler parent;

    ShowUpdateSuccess(ProfileUpdateResponseHandler handler) {
        this.parent = handler;
    }

    public void run() {
        Toast.makeText(parent.parent.activity.getApplicationContext(),
                "C\u00e2\u0323p nh\u00e2\u0323t tha\u0300nh c\u00f4ng", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(parent.parent.activity.getApplicationContext(), MemberProfile.class);
        // The username comes from the edited profile, so MemberProfile opens on the account that
        // was just saved.
        intent.putExtra("username", parent.parent.activity.profile.username);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        parent.parent.activity.startActivity(intent);
        parent.parent.activity.progressDialog.dismiss();
    }
}
