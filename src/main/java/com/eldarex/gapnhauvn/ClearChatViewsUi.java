/*
 * Removes every bubble from commentLayout so a history reload starts from an empty view.
 */
package com.eldarex.gapnhauvn;

class ClearChatViewsUi implements Runnable {
    final LoadChatHistoryTask loader;

    ClearChatViewsUi(LoadChatHistoryTask loader) {
        this.loader = loader;
    }

    public void run() {
        this.loader.chatBox.commentLayout.removeAllViews();
    }
}
