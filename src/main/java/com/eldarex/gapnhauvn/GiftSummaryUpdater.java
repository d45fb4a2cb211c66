/*
 * Writes the gift summary line, with the gift count and the formatted total value inside red font
 * tags rendered through Html.fromHtml. Both numbers are read only when the runnable runs, so they
 * must be set before then.
 */
package com.eldarex.gapnhauvn;

import android.text.Html;

import java.text.DecimalFormat;

class GiftSummaryUpdater implements Runnable {
	private final DecimalFormat formatter;
	final MyGiftListLoader loader;
	
	GiftSummaryUpdater(MyGiftListLoader loader, DecimalFormat formatter)
	{
		this.loader = loader;
		this.formatter = formatter;
	}
	
	@Override
	public void run() {
		loader.gift.summaryText.setText(Html.fromHtml(
				"Ba\u0323n \u0111\u01b0\u01a1\u0323c t\u0103\u0323ng <font color='red'>"+ loader.gift.giftCount +"</font> Qua\u0300 - Gia\u0301 tri\u0323: <font color='red'>"
				+ formatter.format(loader.gift.giftValue) + "</font> coin"));
	}
}
