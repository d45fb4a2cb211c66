/*
 * Key listener for SubChatRoom's input field. A key-down of Enter or D-pad center calls
 * room.addMember with groupMessageInput and consumes the event. Any other key or action returns
 * false, so the event is passed on.
 */
package com.eldarex.gapnhauvn;

import android.view.KeyEvent;
import android.view.View;

class ChatKeyListener implements View.OnKeyListener {
    final SubChatRoom room;
    
    ChatKeyListener(SubChatRoom room) {
        this.room = room;
    }
    
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN))  {
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
               room.addMember(room.groupMessageInput);
                return true;
            default:
                return false;
            }
        }
        return false;
    }
}
