/*
 * Shows a short Application Error toast on the UI thread for LoadNewMessagesTask.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class LoadErrorToastUi implements Runnable {
    final LoadNewMessagesTask loader;

    LoadErrorToastUi(LoadNewMessagesTask loader) {
        this.loader = loader;
    }

    /**
     * Shown when takeUnreadFrom returns null.
     */
    public void run() {
        Toast.makeText(this.loader.chatBox.context, "Application Error", Toast.LENGTH_SHORT).show();
    }
}
