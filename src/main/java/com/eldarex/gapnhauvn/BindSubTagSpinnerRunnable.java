package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.Spinner;

class BindSubTagSpinnerRunnable implements Runnable {
	final LoadSubTagsRunnable owner;
	
	BindSubTagSpinnerRunnable(LoadSubTagsRunnable host) {
		owner = host;
	}
	
	@Override
	public void run() {
		owner.host.subtagSpinner = (Spinner)owner.host.findViewById(R.id.spinner_subtag);
        owner.host.subtagSpinner.setAdapter(new TagSpinnerAdapter(owner.host, owner.host.getApplicationContext(), R.layout.spinner, owner.host.subCategories));
        int selectIndex = 0;
        if ( owner.host.subCategories != null && owner.host.subCategories.size() > 0) {
        	// initialTag (the room the composer was opened from) preselects its own place whenever the
        	// list holds it: the category spinner may load the list more than once. With no match,
        	// index 0 stays selected.
        	if (owner.host.initialTag != null) {
        		for (int i = 0; i < owner.host.subCategories.size(); i++) {
	        		if (owner.host.subCategories.get(i).code.compareTo(owner.host.initialTag.code) == 0) {
	        			selectIndex = i;
	        			break;
	        		}
	        	}
        	}
        	owner.host.subtagSpinner.setSelection(selectIndex);
        	owner.host.subtagRegion.setVisibility(View.VISIBLE);
        } else {
        	// An empty list hides the region.
        	owner.host.subtagRegion.setVisibility(View.GONE);
        }
        // Dismissed in both branches. The dialog was created by ShowLoadingDialogRunnable.
        owner.host.waitCircle.dismiss();
	}
}
