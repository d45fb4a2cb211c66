package com.eldarex.gapnhauvn;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button handler that starts GoHome and closes this list.
 */
class ReturnHomeClickListener implements DialogInterface.OnClickListener {
    final HomeList list;

    ReturnHomeClickListener(HomeList homeList) {
        this.list = homeList;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this.list.getApplicationContext(), GoHome.class);
        // start in a new task, clearing the back stack
        intent.addFlags(268468224);
        this.list.startActivity(intent);
        // Finishing here also ends this activity instance, not just the task stack.
        this.list.finish();
    }
}
