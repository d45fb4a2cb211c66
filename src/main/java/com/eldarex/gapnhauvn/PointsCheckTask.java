/*
 * Checks the current user's VIP level. A positive level is saved with a day stamp, and the check
 * sets how many pages of posts the list may load before the more button switches to adding funds.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.Category;
import com.eldarex.gapnhauvn.obj.FundResult;

import java.util.Calendar;
import java.util.TimeZone;

class PointsCheckTask implements Runnable {
    final HomeList list;

    PointsCheckTask(HomeList homeList) {
        this.list = homeList;
    }

    @Override
    public void run() {
        Category category;
        FundResult fundResult = MainApplication.getVipService().checkVip(MainApplication.getCurrentUser().username);
        // Only a VIP level above 0 marks the list ready and records a Category; level 0 leaves ready unchanged.
        if (fundResult.coins > 0) {
            list.ready = true;
            // The stamp is whole days since the epoch in GMT, e.g. 172800000 ms divided down by
            // 1000, 60, 60 and 24 gives 2.
            category = new Category(MainApplication.getCurrentUser().username, fundResult.coins, Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() / 1000 / 60 / 60 / 24);
            MainApplication.getVipDatabaseHelper().saveVip(category);
        }
        // The check reads ready rather than the new level, so a list already marked ready stays at
        // 999 even when this check returns 0.
        if (list.ready) {
            this.list.retryCount = 999;
        } else {
            this.list.retryCount = 3;
        }
    }
}
