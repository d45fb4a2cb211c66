/*
 * Appends one prepared RelativeLayout to the post list of the room reached through a
 * BuildPostViewRunnable, wrapped as a Runnable so the add can be scheduled on its own.
 */
package com.eldarex.gapnhauvn;

import android.widget.RelativeLayout;

class AddLayoutToRoomRunnable implements Runnable {
    final BuildPostViewRunnable holder;
    private final RelativeLayout layout;

    AddLayoutToRoomRunnable(BuildPostViewRunnable holder, RelativeLayout layout) {
        this.holder = holder;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.holder.room.layoutPostList.addView(this.layout);
    }
}
