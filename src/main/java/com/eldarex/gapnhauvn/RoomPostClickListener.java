/*
 * Click listener bound to one PostObj; a click on its view asks the room behind the
 * BuildPostViewRunnable to open that post's picture.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.PostObj;

class RoomPostClickListener implements View.OnClickListener {
    final BuildPostViewRunnable holder;
    private final PostObj post;

    RoomPostClickListener(BuildPostViewRunnable holder, PostObj post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        this.holder.room.openPicture(this.post);
    }
}
