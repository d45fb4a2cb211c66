package com.eldarex.gapnhauvn;

import android.view.View;

import com.eldarex.gapnhauvn.obj.TagObj;

class CategoryClickListener implements View.OnClickListener {
	final RaovatTagHome home;

	private final TagObj tag;

	CategoryClickListener(RaovatTagHome home, TagObj tag) {
		this.home = home;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		// A row of the categories tab opens that category's sale posts.
		home.openTagPage(tag);
	}

}
