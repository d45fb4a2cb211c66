/*
 * Shows a short Application Error toast on the UI thread when LoadChatHistoryTask gets a null
 * conversation.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class ChatErrorToastUi implements Runnable {
    final LoadChatHistoryTask loader;

    ChatErrorToastUi(LoadChatHistoryTask loader) {
        this.loader = loader;
    }

    public void run() {
        Toast.makeText(this.loader.chatBox.context, "Application Error", Toast.LENGTH_SHORT).show();
    }
}
