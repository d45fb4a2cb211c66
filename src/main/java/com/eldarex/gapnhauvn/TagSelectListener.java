/*
 * Category selection handler: position 0 hides the sub-tag region, and any other position starts a
 * new thread running host.loadSubTags for that category's key, so each selection gets its own
 * thread.
 */
package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.AdapterView;

class TagSelectListener implements AdapterView.OnItemSelectedListener {
	final AddUserPost host;
	
	TagSelectListener(AddUserPost owner) {
		host = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int selected, long id) {
		if (selected == 0) {
			host.subtagRegion.setVisibility(View.GONE);
		} else {
			new Thread(host.loadSubTags(host.mainCategories.get(selected).key)).start();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
