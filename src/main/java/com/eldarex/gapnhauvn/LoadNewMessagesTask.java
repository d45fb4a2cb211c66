/*
 * Fetches unread messages from chatBox.guest and posts one BuildChatBubbleUi per message, then
 * ScrollChatAfterLoadUi. It then marks them read up to the last message's id.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.PrivateMessage;

import java.util.ArrayList;

class LoadNewMessagesTask implements Runnable {
    final ChatBox chatBox;

    LoadNewMessagesTask(ChatBox chatBox) {
        this.chatBox = chatBox;
    }

    /**
     * Appends the messages from takeUnreadFrom in list order. Polling is held off while
     * currentState is 0.
     */
    public void run() {
        this.chatBox.currentState = 0;
        ArrayList<PrivateMessage> incoming = MainApplication.getMessageHelper().takeUnreadFrom(this.chatBox.guest, MainApplication.getCurrentUser().username);
        if (incoming != null) {
            if (incoming.size() > 0) {
                // The last entry gives the read marker: with ids 12, 13, 14, read is marked at 14,
                // the bottom bubble.
                int lastID = incoming.get(incoming.size() - 1).id;
                for (int i = 0; i < incoming.size(); i++) {
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    this.chatBox.runOnUiThread(new BuildChatBubbleUi(this, incoming.get(i)));
                }
                // Posted after all bubbles, so the scroll is queued behind them; marking read
                // happens on this thread right after the posts.
                this.chatBox.runOnUiThread(new ScrollChatAfterLoadUi(this));
                MainApplication.getMessageService().markMessageRead(this.chatBox.guest, MainApplication.getCurrentUser().username, lastID);
            }
        } else {
            this.chatBox.runOnUiThread(new LoadErrorToastUi(this));
        }
        // Set back to 1 on every path so ChatPollingTask can start the next reload.
        this.chatBox.currentState = 1;
    }
}
