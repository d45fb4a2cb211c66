/*
 * Key listener for ProfileEdit that handles no keys: it returns false for every event, so each key
 * goes on to the view's normal handling.
 */
package com.eldarex.gapnhauvn;

import android.view.KeyEvent;
import android.view.View;

class EditKeyListener implements View.OnKeyListener {
    final ProfileEdit activity;

    EditKeyListener(ProfileEdit edit) {
        this.activity = edit;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                default:
                    return false;
            }
        }
        return false;
    }
}
