/*
 * Fills the sale post's sub-tag spinner from its subtags list, then dismisses the upload dialog. A
 * null or empty list hides the region layout. Otherwise the spinner selects the entry whose code
 * matches the earlier chosen tag, falling back to index 0, and the region layout is shown.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.Spinner;

class SpinnerSetupRunnable implements Runnable {
    final LoadSaleItemRunnable owner;

    SpinnerSetupRunnable(LoadSaleItemRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.post.subtagSpinner = (Spinner) this.owner.post.findViewById(R.id.spinner_subtag);
        this.owner.post.subtagSpinner.setAdapter(new SaleSubTagSpinnerAdapter(this.owner.post, this.owner.post.getApplicationContext(), R.layout.spinner, this.owner.post.subtags));
        if (this.owner.post.subtags == null || this.owner.post.subtags.size() <= 0) {
            this.owner.post.regionLayout.setVisibility(View.GONE);
        } else {
            int i = 0;
            // preselect the previously chosen tag, if it is still in the list
            if (this.owner.post.tag != null) {
                int j = 0;
                while (true) {
                    if (j >= this.owner.post.subtags.size()) {
                        break;
                    }
                    // compareTo equal to zero means an exact, case-sensitive match; the first
                    // matching index wins.
                    if (this.owner.post.subtags.get(j).code.compareTo(this.owner.post.tag.code) == 0) {
                        i = j;
                        break;
                    }
                    j++;
                }
            }
            // The remembered tag is cleared once applied, so a later refill starts at index 0
            // unless a new tag is set first.
            this.owner.post.tag = null;
            this.owner.post.subtagSpinner.setSelection(i);
            this.owner.post.regionLayout.setVisibility(View.VISIBLE);
        }
        this.owner.post.uploadDialog.dismiss();
    }
}
