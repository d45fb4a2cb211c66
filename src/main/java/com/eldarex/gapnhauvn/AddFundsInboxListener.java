/*
 * Click handler that opens the Inbox screen; the reorder-to-front flag brings an Inbox already in
 * the task forward rather than stacking a new one.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

class AddFundsInboxListener implements View.OnClickListener {
	final AddFunds funds;
	
	AddFundsInboxListener(AddFunds addFunds) {
		funds = addFunds;
	}
	
	@Override
	public void onClick(View view) {
		Intent inbox = new Intent(funds.getApplicationContext(), Inbox.class);
		inbox.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		funds.startActivity(inbox);
	}
}
