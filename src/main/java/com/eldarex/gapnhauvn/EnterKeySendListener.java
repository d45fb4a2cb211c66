package com.eldarex.gapnhauvn;

import android.view.KeyEvent;
import android.view.View;

class EnterKeySendListener implements View.OnKeyListener {
    final ChatBox chatBox;

    EnterKeySendListener(ChatBox chatBox) {
        this.chatBox = chatBox;
    }

    /**
     * Sends on key down only, so one press sends once. Returning true consumes the key.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    this.chatBox.AddMessage(this.chatBox.txtMessage);
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
