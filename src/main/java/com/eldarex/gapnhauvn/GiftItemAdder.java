package com.eldarex.gapnhauvn;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.Gift;

import java.text.DecimalFormat;
import java.util.ArrayList;

class GiftItemAdder implements Runnable {

	private final ArrayList gifts;
	private final int position;
	private final DecimalFormat formatter;

	final GiftListLoader loader;

	GiftItemAdder(GiftListLoader giftlistloader, ArrayList arraylist, int i,
			DecimalFormat decimalformat) {
		loader = giftlistloader;
		gifts = arraylist;
		position = i;
		formatter = decimalformat;
	}

	public void run() {
		// position is 1-based, so item 1 reads index 0.
		Gift gift = (Gift) gifts.get(position - 1);
		// Each item gets its own fresh params: width itemSize, height wrap content.
		loader.store.giftParams = new android.widget.RelativeLayout.LayoutParams(
				loader.store.itemSize,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Each item sits below the view whose id is position - 3, which is the item one row up
		// because ids equal positions. Example: item 5 sits below item 2. The first item is pinned
		// to the top.
		if (position > 1)
			loader.store.giftParams.addRule(RelativeLayout.BELOW, position - 3);
		else
			loader.store.giftParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// three items per row: right, left, centre
		switch (position % 3) {
		default:
			break;

		case 0:
			loader.store.giftParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;

		case 1:
			loader.store.giftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;

		case 2:
			loader.store.giftParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			break;
		}
		// The drawable is looked up by name at runtime; getIdentifier returns 0 when no such name
		// exists.
		int resId = loader.store.getResources().getIdentifier(
				gift.imageName, "drawable", MainApplication.getAppPackage());
		RelativeLayout relativelayout = (RelativeLayout) loader.store.inflater
				.inflate(R.layout.gift_store_item, null);
		ImageView imageview = (ImageView) relativelayout
				.findViewById(R.id.gift_img);
		imageview.setImageBitmap(BitmapFactory.decodeResource(
				loader.store.getResources(), resId));
		((TextView) relativelayout
				.findViewById(R.id.gift_name))
				.setText(gift.name);
		((TextView) relativelayout
				.findViewById(R.id.gift_value))
				.setText(formatter.format(gift.value));
		// The id must equal the position, because later items anchor below this id.
		relativelayout.setId(position);
		relativelayout.setTag(gift);
		relativelayout.setLayoutParams(loader.store.giftParams);
		loader.store.wrapperLayout.addView(relativelayout);
	}
}
