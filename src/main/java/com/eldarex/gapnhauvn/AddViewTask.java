/*
 * A Runnable that appends one prepared row layout to the post list of the builder's activity when
 * it runs.
 */
package com.eldarex.gapnhauvn;

import android.widget.RelativeLayout;

class AddViewTask implements Runnable {
    private final RelativeLayout layout;
    final StreamItemBuilder owner;

    AddViewTask(StreamItemBuilder builder, RelativeLayout relativeLayout) {
        owner = builder;
        layout = relativeLayout;
    }

    @Override
    public void run() {
        owner.activity.postList.addView(layout);
    }
}
