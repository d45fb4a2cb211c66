/*
 * Copies the title input into both tab title views on each key release. Key-down events for DPAD
 * center and Enter are consumed, so they never reach the view's default handling.
 */
package com.eldarex.gapnhauvn;

import android.view.KeyEvent;
import android.view.View;

class TitleKeyListener implements View.OnKeyListener {
    final AddUserPost owner;

    TitleKeyListener(AddUserPost owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // swallow DPAD center and Enter key presses
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            this.owner.postTitle_tab1.setText(this.owner.titleInput.getText().toString());
            this.owner.postTitle_tab2.setText(this.owner.titleInput.getText().toString());
        }
        // Returning false passes every other event, including the key-ups that do the copy, on to
        // normal processing.
        return false;
    }
}
