package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.ChatMessage2;

class AddChatMessageUi implements Runnable {
    final LoadChatHistoryTask loader;
    private final ChatMessage2 message;

    AddChatMessageUi(LoadChatHistoryTask loader, ChatMessage2 msg) {
        this.loader = loader;
        this.message = msg;
    }

    /**
     * The scroll is posted so that it runs after the new view is laid out.
     */
    public void run() {
        this.loader.chatBox.addMessageItem(this.message, false);
        this.loader.chatBox.mainScrollview.post(new ScrollChatDownUi(this));
    }
}
