/*
 * Sends one message through the message service on a worker thread and reports the outcome to the
 * UI thread.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.PrivateMessage;
import com.eldarex.gapnhauvn.obj.FundResult;

class SendMessageTask implements Runnable {
    final ChatBox chatBox;
    private final PrivateMessage message;

    SendMessageTask(ChatBox chatBox, PrivateMessage message) {
        this.chatBox = chatBox;
        this.message = message;
    }

    public void run() {
        FundResult fundSent = MainApplication.getMessageService().sendMessage(this.message);
        // A code of 0 or more counts as success: the message takes the result's coins value as its
        // id and status 1, is stored locally, then shown. A negative code posts SendFailedToastUi.
        if (fundSent.code >= 0) {
            this.message.id = fundSent.coins;
            this.message.status = 1;
            MainApplication.getMessageHelper().insert(this.message);
            this.chatBox.runOnUiThread(new SendMessageSuccessUi(this, this.message));
            return;
        }
        this.chatBox.runOnUiThread(new SendFailedToastUi(this));
    }
}
