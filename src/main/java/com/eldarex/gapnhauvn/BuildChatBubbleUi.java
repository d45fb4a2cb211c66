/*
 * Builds one bubble for a newly received message on the UI thread, on behalf of
 * LoadNewMessagesTask. It picks chat_item_owner when the sender equals chatBox.guest and
 * chat_item_guest otherwise, then fills the avatar and either the text or an img-tag image. Avatar
 * grouping rests on chatBox.lastChatUsername, which this reads and updates, so the result depends
 * on bubbles being built in arrival order.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.eldarex.gapnhauvn.obj.PrivateMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class BuildChatBubbleUi implements Runnable {
    final LoadNewMessagesTask loader;
    private final PrivateMessage message;

    BuildChatBubbleUi(LoadNewMessagesTask loader, PrivateMessage msg) {
        this.loader = loader;
        this.message = msg;
    }

    /**
     * Builds one chat bubble on the UI thread and appends it to commentLayout.
     */
    public void run() {
        RelativeLayout msgView;
        boolean isOwner = false;
        String uname = this.message.sender;
        if (uname.compareTo(this.loader.chatBox.guest) == 0) {
            isOwner = true;
        }
        // The wider 55 margin goes left for chat_item_owner and right for chat_item_guest, which
        // pushes the bubble toward the opposite side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (isOwner) {
            msgView = (RelativeLayout) this.loader.chatBox.inflater.inflate(R.layout.chat_item_owner, null);
            lp.setMargins(55, 5, 5, 5);
        } else {
            msgView = (RelativeLayout) this.loader.chatBox.inflater.inflate(R.layout.chat_item_guest, null);
            lp.setMargins(5, 5, 55, 5);
        }
        // Depends on the layouts' child order: 0 is the avatar, 1 the text, and 2 the image view
        // used below.
        TextView msgBody = (TextView) msgView.getChildAt(1);
        ImageView chatIcon = (ImageView) msgView.getChildAt(0);
        // When one user sends several messages in a row, only the first shows the avatar. The
        // later ones keep its space.
        if (this.loader.chatBox.lastChatUsername.compareTo(this.message.sender) == 0) {
            chatIcon.setVisibility(View.INVISIBLE);
        } else {
            // Avatars use file cache only, are rounded by 32 and sized to width 64.
            // lastChatUsername changes only here, so it moves only when the sender differs from
            // the previous bubble's.
            String avaURL = "http://content.example/Avatar/thumb/" + this.message.sender + ".jpg";
            ImageOptions imageOptions = new ImageOptions();
            imageOptions.fileCache = true;
            imageOptions.memCache = false;
            imageOptions.round = 32;
            imageOptions.targetWidth = 64;
            this.loader.chatBox.imageLoader.id(chatIcon).image(avaURL, imageOptions);
            this.loader.chatBox.lastChatUsername = this.message.sender;
        }
        if (this.message.content.startsWith("<img")) {
            // Captures the first quoted src value: <img src='a.png'> gives a.png. With no match,
            // neither view is filled.
            Matcher m = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>").matcher(this.message.content);
            if (m.find()) {
                ImageView chatImage = (ImageView) msgView.getChildAt(2);
                ImageOptions imageOptions2 = new ImageOptions();
                imageOptions2.animation = AQuery.FADE_IN;
                // The picture is fitted to MAX_IMAGE_WIDTH with corners rounded by 10, and the
                // text view is removed from the layout so only the image shows.
                imageOptions2.targetWidth = this.loader.chatBox.MAX_IMAGE_WIDTH;
                imageOptions2.round = 10;
                this.loader.chatBox.imageLoader.id(chatImage).image(m.group(1), imageOptions2);
                chatImage.setVisibility(View.VISIBLE);
                msgBody.setVisibility(View.GONE);
            }
        } else {
            msgBody.setText(this.message.content);
        }
        msgView.setLayoutParams(lp);
        this.loader.chatBox.commentLayout.addView(msgView);
    }
}
