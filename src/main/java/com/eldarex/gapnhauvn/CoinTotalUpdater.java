/*
 * Refreshes the current user's coin balance and sums the values of the gifts that user owns. It
 * then passes the sum to CoinBalanceTextUi on the UI thread.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.Gift;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;
import java.util.Iterator;

class CoinTotalUpdater implements Runnable {
    final AddFunds funds;

    CoinTotalUpdater(AddFunds funds) {
        this.funds = funds;
    }

    public void run() {
        int total = 0;
        // Fetched on this worker thread; a null profile leaves the held balance as it was.
        UserProfile profile = MainApplication.getUserWebService().getUserInfo(MainApplication.getCurrentUser().username);
        // The fetched balance replaces the one held, and CoinBalanceTextUi shows it.
        if (profile != null)
            MainApplication.getCurrentUser().coins = profile.coins;
        ArrayList<Gift> freeGifts = MainApplication.getGiftHelper().findByOwner(MainApplication.getCurrentUser().username);
        // A null or empty gift list leaves total at 0; gifts worth 5 and 20 give 25.
        if (freeGifts != null && freeGifts.size() >= 1) {
            Iterator<Gift> iterator = freeGifts.iterator();
            total = 0;
            while (iterator.hasNext()) {
                total += iterator.next().value;
            }
        }
        this.funds.runOnUiThread(new CoinBalanceTextUi(this, total));
    }
}
