/*
 * Updates a room post row after a successful like. It shows a confirmation toast, turns the like
 * count red, raises the count by one, and disables the like button.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class LikeRoomPostSuccessRunnable implements Runnable {
    final LikeRoomPostRunnable task;
    private final View itemView;

    LikeRoomPostSuccessRunnable(LikeRoomPostRunnable task, View itemView) {
        this.task = task;
        this.itemView = itemView;
    }

    @Override
    public void run() {
        Toast.makeText(this.task.room.getApplicationContext(), "Ba\u0323n v\u01b0\u0300a like chia se\u0309 tha\u0300nh c\u00f4ng!", Toast.LENGTH_SHORT).show();
        TextView fundIndicator = (TextView) ((View) this.itemView.getParent()).findViewById(R.id.item_like_count);
        fundIndicator.setBackgroundResource(R.drawable.indicator_bg_red_small);
        // Counts from the build-time value kept in the view's tag, not the shown text, so tag 7
        // shows 8.
        fundIndicator.setText(new StringBuilder(String.valueOf(Integer.parseInt(fundIndicator.getTag().toString()) + 1)).toString());
        this.itemView.setOnClickListener(null);
    }
}
