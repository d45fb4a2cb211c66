/*
 * Dialog button handler that restarts at GoHome. The new-task and clear-task flags drop the
 * activities of the existing task before GoHome starts, and the list is then finished.
 */
package com.eldarex.gapnhauvn;

import android.content.DialogInterface;
import android.content.Intent;

class ReturnHomeClickListener implements DialogInterface.OnClickListener {
    final HomeList list;

    ReturnHomeClickListener(HomeList homeList) {
        this.list = homeList;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this.list.getApplicationContext(), GoHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.list.startActivity(intent);
        this.list.finish();
    }
}
