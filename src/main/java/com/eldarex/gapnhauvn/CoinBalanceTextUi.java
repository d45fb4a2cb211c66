package com.eldarex.gapnhauvn;

import android.text.Html;

class CoinBalanceTextUi implements Runnable {
    final CoinTotalUpdater loader;
    private final int total;

    CoinBalanceTextUi(CoinTotalUpdater loader, int total) {
        this.loader = loader;
        this.total = total;
    }

    /**
     * Shows the fetched balance and the coin total of the gifts, formatted by MainApplication.formatNumber, in bold inside HTML text.
     */
    public void run() {
        this.loader.funds.fundView.setText(Html.fromHtml("Ba\u0323n co\u0301 <br/> <b>" + MainApplication.formatNumber(MainApplication.getCurrentUser().coins) + "</b> Coins"));
        this.loader.funds.giftView.setText(Html.fromHtml("Ba\u0323n \u0111\u01b0\u01a1\u0323c t\u0103\u0323ng <br/> <b>" + MainApplication.formatNumber(Integer.valueOf(this.total)) + "</b> Coins"));
    }
}
