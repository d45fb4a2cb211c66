/*
 * Runs after the new bubbles and posts ScrollChatToEndUi to mainScrollview, one queue pass later.
 */
package com.eldarex.gapnhauvn;

class ScrollChatAfterLoadUi implements Runnable {
    final LoadNewMessagesTask loader;

    ScrollChatAfterLoadUi(LoadNewMessagesTask loader) {
        this.loader = loader;
    }

    public void run() {
        this.loader.chatBox.mainScrollview.post(new ScrollChatToEndUi(this));
    }
}
