/*
 * Reads the sample gift list and posts one GiftItemAdder per gift to the UI thread, pausing 80 ms
 * before each, so the items appear one by one.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.data.SampleData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

class GiftListLoader implements Runnable {
	final GiftStore store;

	GiftListLoader(GiftStore giftstore) {
		store = giftstore;
	}

	public void run() {
		ArrayList arraylist = SampleData.getGifts();
		DecimalFormatSymbols decimalformatsymbols = DecimalFormatSymbols
				.getInstance();
		// Dots group thousands, so 1500000 prints as 1.500.000; all adders share this one
		// formatter.
		decimalformatsymbols.setGroupingSeparator('.');
		DecimalFormat decimalformat = new DecimalFormat("#,###",
				decimalformatsymbols);
		if (arraylist != null && arraylist.size() > 0) {
			// Positions start at 1 because GiftItemAdder reads the gift at position - 1 and uses
			// the position as the item's view id.
			int i = 1;
			while (i <= arraylist.size()) {
				try {
					Thread.sleep(80L);
				} catch (InterruptedException interruptedexception) {
					// An interrupted pause is only logged; the loop goes on and the item is still
					// posted.
					interruptedexception.printStackTrace();
				}
				store.runOnUiThread(new GiftItemAdder(this, arraylist, i,
						decimalformat));
				i++;
			}
		}
	}
}
