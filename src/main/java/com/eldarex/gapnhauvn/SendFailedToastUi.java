/*
 * Handles a failed send on the UI thread: dismisses chatBox.dialog and shows a fixed short toast.
 * The typed text stays in the input.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class SendFailedToastUi implements Runnable {
    final SendMessageTask sender;

    SendFailedToastUi(SendMessageTask sender) {
        this.sender = sender;
    }

    public void run() {
        this.sender.chatBox.dialog.dismiss();
        Toast.makeText(this.sender.chatBox.context, "Kh\u00f4ng g\u01b0\u0309i \u0111\u01b0\u01a1\u0323c tin nh\u0103\u0301n, ha\u0303y ki\u00ea\u0309m tra la\u0323i \u0111\u01b0\u01a1\u0300ng truy\u00ea\u0300n!", Toast.LENGTH_SHORT).show();
    }
}
