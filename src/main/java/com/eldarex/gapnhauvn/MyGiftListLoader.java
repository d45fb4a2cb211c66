/*
 * Loads the current user's gifts, totals their count and value on the gift screen, and queues one
 * row per gift and then a summary on the UI thread.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.Gift;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

class MyGiftListLoader implements Runnable {

	final MyGift gift;
	
	MyGiftListLoader(MyGift gift)
	{
		this.gift = gift;		
	}
	
	@Override
	public void run() {

			ArrayList myGifts = MainApplication.getGiftHelper().findByOwner(MainApplication.getCurrentUser().username);
      
			gift.giftCount = 0;
			gift.giftValue = 0;
			
			DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
			symbols.setGroupingSeparator('.');
			// Groups thousands with dots, so 1234567 shows as 1.234.567. Every row and the summary
			// share this formatter.
			DecimalFormat formatter = new DecimalFormat("#,###", symbols);
			if (myGifts != null && myGifts.size() > 0) {
				// The index starts at 1, so rows get 1-based positions while the list is read at
				// i-1.
				for (int i = 1; i <= myGifts.size(); i++) {
					try {
			            Thread.sleep(80);
			        } catch (InterruptedException e) {
			            e.printStackTrace();
			        }
					Gift current = (Gift) myGifts.get(i-1);
					gift.giftCount++;
					gift.giftValue += current.value;
					gift.runOnUiThread(new GiftItemBuilder(this, current, formatter, i, myGifts));
				}
			}
			gift.runOnUiThread(new GiftSummaryUpdater(this, formatter));
	}	
}
