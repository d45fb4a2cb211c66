/*
 * Forwards any click on a filter item view to SearchFilter.goItem, passing the clicked view.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class FilterItemClick implements View.OnClickListener {
    final SearchFilter filter;
    
    FilterItemClick(SearchFilter filter) {
        this.filter = filter;
    }
    
    public void onClick(View v) {
        this.filter.goItem(v);
    }
}
