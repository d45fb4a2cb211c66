package com.eldarex.gapnhauvn;

class ScrollChatToEndUi implements Runnable {
    final ScrollChatAfterLoadUi loader;

    ScrollChatToEndUi(ScrollChatAfterLoadUi loader) {
        this.loader = loader;
    }

    /**
     * Scrolls the chat to the bottom (130 is View.FOCUS_DOWN).
     */
    public void run() {
        this.loader.loader.chatBox.mainScrollview.fullScroll(130);
    }
}
