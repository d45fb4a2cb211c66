/*
 * Opens MemberProfile for the sender of the given message, passing the sender under the username
 * extra. The intent is built on the application context and started from the chat activity.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

import com.eldarex.gapnhauvn.obj.PrivateMessage;

class OpenProfileClickListener implements View.OnClickListener {
    final ChatBox chatBox;
    private final PrivateMessage message;

    OpenProfileClickListener(ChatBox chatBox, PrivateMessage message) {
        this.chatBox = chatBox;
        this.message = message;
    }

    public void onClick(View v) {
        Intent openProfile = new Intent(this.chatBox.getApplicationContext(), MemberProfile.class);
        openProfile.putExtra("username", this.message.sender);
        this.chatBox.startActivity(openProfile);
    }
}
