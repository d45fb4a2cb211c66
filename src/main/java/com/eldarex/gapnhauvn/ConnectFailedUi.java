/*
 * Shown when a profile came back without a username: toasts a fixed message through the
 * application context and closes the chat screen with finish.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class ConnectFailedUi implements Runnable {
    final LoadMemberProfileTask loader;

    ConnectFailedUi(LoadMemberProfileTask loader) {
        this.loader = loader;
    }

    public void run() {
        Toast.makeText(this.loader.chatBox.getApplicationContext(), "Kh\u00f4ng k\u00ea\u0301t n\u00f4\u0301i \u0111\u01b0\u01a1\u0323c v\u01a1\u0301i tha\u0300nh vi\u00ean na\u0300y!", Toast.LENGTH_SHORT).show();
        this.loader.chatBox.finish();
    }
}
