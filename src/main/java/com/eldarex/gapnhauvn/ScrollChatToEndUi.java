/*
 * Second step of the post-load scroll: ScrollChatAfterLoadUi posts it, and it reaches chatBox
 * through two loader links.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ScrollChatToEndUi implements Runnable {
    final ScrollChatAfterLoadUi loader;

    ScrollChatToEndUi(ScrollChatAfterLoadUi loader) {
        this.loader = loader;
    }

    /**
     * Scrolls the chat to the bottom.
     */
    public void run() {
        this.loader.loader.chatBox.mainScrollview.fullScroll(View.FOCUS_DOWN);
    }
}
