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
        if (event.getAction() == 0) {
            // swallow DPAD center and Enter key presses
            switch (keyCode) {
                case 23:
                case 66:
                    return true;
            }
        } else if (event.getAction() == 1) {
            this.owner.postTitle_tab1.setText(this.owner.titleInput.getText().toString());
            this.owner.postTitle_tab2.setText(this.owner.titleInput.getText().toString());
        }
        return false;
    }
}
