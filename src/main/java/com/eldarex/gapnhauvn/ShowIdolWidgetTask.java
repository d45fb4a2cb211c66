/*
 * Makes the IdolList more button visible and leaves the button's click listener unchanged.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class ShowIdolWidgetTask implements Runnable {
    final IdolList list;

    ShowIdolWidgetTask(IdolList idolList) {
        this.list = idolList;
    }

    @Override
    public void run() {
        this.list.postMoreButton.setVisibility(View.VISIBLE);
    }
}
