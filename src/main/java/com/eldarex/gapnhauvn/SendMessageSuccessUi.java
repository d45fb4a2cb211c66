/*
 * Completes a successful send on the UI thread: adds the bubble via addMessageItem and dismisses
 * chatBox.dialog. It then posts ClearInputUi to mainScrollview, so the input clears and the scroll
 * runs afterward.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.PrivateMessage;

class SendMessageSuccessUi implements Runnable {
    final SendMessageTask sender;
    private final PrivateMessage message;

    SendMessageSuccessUi(SendMessageTask sender, PrivateMessage message) {
        this.sender = sender;
        this.message = message;
    }

    public void run() {
        this.sender.chatBox.addMessageItem(this.message, false);
        this.sender.chatBox.dialog.dismiss();
        this.sender.chatBox.mainScrollview.post(new ClearInputUi(this));
    }
}
