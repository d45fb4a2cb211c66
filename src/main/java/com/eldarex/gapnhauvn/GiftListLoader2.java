package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.Gift;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

class GiftListLoader2 implements Runnable {

	final MyGift gift;
	
	GiftListLoader2(MyGift gift)
	{
		this.gift = gift;		
	}
	
	@Override
	public void run() {

			ArrayList myGifts = MainApplication.getGiftHelper().findByOwner(MainApplication.getCurrentUser().username);
      
			gift.offsetX = 0;
			gift.offsetY = 0;
			
			DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
			symbols.setGroupingSeparator('.');
			DecimalFormat formatter = new DecimalFormat("#,###", symbols);
			if (myGifts != null && myGifts.size() > 0) {
				for (int i = 1; i <= myGifts.size(); i++) {
					try {
			            Thread.sleep(80);
			        } catch (InterruptedException e) {
			            e.printStackTrace();
			        }
					Gift current = (Gift) myGifts.get(i-1);
					gift.offsetX++;
					gift.offsetY += current.value;
					gift.runOnUiThread(new GiftItemBuilder(this, current, formatter, i, myGifts));
				}
			}
			gift.runOnUiThread(new GiftSummaryUpdater(this, formatter));
	}	
}
