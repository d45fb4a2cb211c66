/*
 * Adds one history message through addMessageItem with false. It then posts ScrollChatDownUi to
 * mainScrollview, so the scroll runs in a later UI pass after this addition.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.PrivateMessage;

class AddChatMessageUi implements Runnable {
    final LoadChatHistoryTask loader;
    private final PrivateMessage message;

    AddChatMessageUi(LoadChatHistoryTask loader, PrivateMessage msg) {
        this.loader = loader;
        this.message = msg;
    }

    public void run() {
        this.loader.chatBox.addMessageItem(this.message, false);
        this.loader.chatBox.mainScrollview.post(new ScrollChatDownUi(this));
    }
}
