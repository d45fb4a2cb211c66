/*
 * Puts a count on the title indicator reached through the owning polling task, showing it only for
 * counts above zero and hiding it for zero or less.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class BadgeUpdater implements Runnable
{
	final PollingTask outer;
	private final int count;
		
	BadgeUpdater(PollingTask pollingTask, int count){
		this.outer = pollingTask;
		this.count = count;
	}

	@Override
	public void run()
	{
		if (count > 0) {
			outer.funds.titleIndicator.setVisibility(View.VISIBLE);
			outer.funds.titleIndicator.setText(String.valueOf(count));
		} else {
			outer.funds.titleIndicator.setVisibility(View.GONE);
		}
	}
}
