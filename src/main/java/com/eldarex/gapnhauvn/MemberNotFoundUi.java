/*
 * Shown when neither the cache nor the web service returns a profile: toasts a fixed message and
 * closes the chat screen with finish.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

class MemberNotFoundUi implements Runnable {
    final LoadMemberProfileTask loader;

    MemberNotFoundUi(LoadMemberProfileTask loader) {
        this.loader = loader;
    }

    public void run() {
        Toast.makeText(this.loader.chatBox.getApplicationContext(), "Tha\u0300nh vi\u00ean kh\u00f4ng t\u00f4\u0300n ta\u0323i ho\u0103\u0323c \u0111a\u0303 bi\u0323 xo\u0301a!", Toast.LENGTH_SHORT).show();
        this.loader.chatBox.finish();
    }
}
