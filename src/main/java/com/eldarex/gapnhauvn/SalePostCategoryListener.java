package com.eldarex.gapnhauvn;

import android.view.View;
import android.widget.AdapterView;

class SalePostCategoryListener implements AdapterView.OnItemSelectedListener {

	final AddSalePost post;

	SalePostCategoryListener(AddSalePost post) {
		this.post = post;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 only hides the region layout; any other position loads that category's tags
		// on a new thread.
		switch (position) {
		case 0:			
			post.regionLayout.setVisibility(View.GONE);
			break;
		default:
			new Thread(
					post.createLoadTask(post.categories.get(position).key)).start();
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
