/*
 * Empties the message box and scrolls the chat to the bottom after a successful send;
 * SendMessageSuccessUi posts it to mainScrollview.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ClearInputUi implements Runnable {
    final SendMessageSuccessUi successUi;

    ClearInputUi(SendMessageSuccessUi successUi) {
        this.successUi = successUi;
    }

    public void run() {
        this.successUi.sender.chatBox.txtMessage.setText("");
        this.successUi.sender.chatBox.mainScrollview.fullScroll(View.FOCUS_DOWN);
    }
}
