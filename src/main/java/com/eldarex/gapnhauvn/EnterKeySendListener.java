package com.eldarex.gapnhauvn;

import android.view.KeyEvent;
import android.view.View;

class EnterKeySendListener implements View.OnKeyListener {
    final ChatBox chatBox;

    EnterKeySendListener(ChatBox chatBox) {
        this.chatBox = chatBox;
    }

    /**
     * Sends on key down only, so one press sends once (23 is DPAD_CENTER, 66 is ENTER). Returning
     * true consumes the key.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == 0) {
            switch (keyCode) {
                case 23:
                case 66:
                    this.chatBox.AddMessage(this.chatBox.txtMessage);
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
