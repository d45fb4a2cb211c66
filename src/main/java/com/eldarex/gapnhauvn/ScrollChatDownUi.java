/*
 * Posted by AddChatMessageUi to mainScrollview, so each added history message is followed by a
 * scroll.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ScrollChatDownUi implements Runnable {
    final AddChatMessageUi adder;

    ScrollChatDownUi(AddChatMessageUi adder) {
        this.adder = adder;
    }

    /**
     * Scrolls to the bottom.
     */
    public void run() {
        this.adder.loader.chatBox.mainScrollview.fullScroll(View.FOCUS_DOWN);
    }
}
