/*
 * Handles a tap on the more button once the page limit is reached, by opening the add funds
 * screen.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final ShowMoreTask owner;

    MoreClickListener(ShowMoreTask showMoreTask) {
        this.owner = showMoreTask;
    }

    @Override
    public void onClick(View view) {
        this.owner.owner.list.openAddFunds();
    }
}
