/*
 * Loads the first page of the conversation with chatBox.guest, up to PAGE_SIZE messages from
 * offset 0, and shows it in the chat. It clears the old bubbles first when asked.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.PrivateMessage;

import java.util.ArrayList;

class LoadChatHistoryTask implements Runnable {
    final ChatBox chatBox;
    private final boolean clearExisting;

    LoadChatHistoryTask(ChatBox chatBox, boolean clear) {
        this.chatBox = chatBox;
        this.clearExisting = clear;
    }

    /**
     * currentState stays 0 during the load, so ChatPollingTask does not reload at the same time.
     */
    public void run() {
        this.chatBox.currentState = 0;
        ArrayList<PrivateMessage> incoming = MainApplication.getMessageHelper().findConversation(this.chatBox.guest, MainApplication.getCurrentUser().username, 0, this.chatBox.PAGE_SIZE);
        if (this.clearExisting) {
            // Queued before any message is added, so the old bubbles are removed first.
            this.chatBox.runOnUiThread(new ClearChatViewsUi(this));
        }
        if (incoming != null) {
            if (incoming.size() > 0) {
                // Index 0 gives the read marker and is added last: with ids 9, 8, 7 the bubbles
                // show 7, 8, 9 and read is marked up to 9.
                int lastID = incoming.get(0).id;
                MainApplication.getMessageService().markMessageRead(this.chatBox.guest, MainApplication.getCurrentUser().username, lastID);
                for (int i = incoming.size() - 1; i >= 0; i--) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    this.chatBox.runOnUiThread(new AddChatMessageUi(this, incoming.get(i)));
                }
            }
        } else {
            this.chatBox.runOnUiThread(new ChatErrorToastUi(this));
        }
        // Reached on every path, including the error one, so polling resumes.
        this.chatBox.currentState = 1;
    }
}
