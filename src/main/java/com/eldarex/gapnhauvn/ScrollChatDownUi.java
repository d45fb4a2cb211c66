package com.eldarex.gapnhauvn;

class ScrollChatDownUi implements Runnable {
    final AddChatMessageUi adder;

    ScrollChatDownUi(AddChatMessageUi adder) {
        this.adder = adder;
    }

    /**
     * Scrolls to the bottom (130 is View.FOCUS_DOWN).
     */
    public void run() {
        this.adder.loader.chatBox.mainScrollview.fullScroll(130);
    }
}
