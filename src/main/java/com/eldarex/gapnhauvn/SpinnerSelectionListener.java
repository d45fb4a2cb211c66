/*
 * Reacts to AddSalePost's category spinner: position 0 hides the region layout, and any other
 * position starts a new thread running the load task for that category's key.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final AddSalePost activity;

    SpinnerSelectionListener(AddSalePost post) {
        this.activity = post;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            activity.regionLayout.setVisibility(View.GONE);
            return;
        }
        // categories is indexed by spinner position, so it must line up with the spinner's
        // entries, including the one at 0.
        new Thread(activity.createLoadTask(activity.categories.get(position).key)).start();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
