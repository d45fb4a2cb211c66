/*
 * Asks the VIP service about the current user and sets the room's initialPages to 999 when the
 * returned coin count is positive, otherwise to 3. A positive count is also saved locally together
 * with the current day number.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.Category;
import com.eldarex.gapnhauvn.obj.FundResult;

import java.util.Calendar;
import java.util.TimeZone;

class CheckDailyQuotaRunnable implements Runnable {
    final UserPost_Room room;

    CheckDailyQuotaRunnable(UserPost_Room room) {
        this.room = room;
    }

    @Override
    public void run() {
        boolean fetchMoreData = false;
        FundResult result = MainApplication.getVipService().checkVip(MainApplication.getCurrentUser().username);
        if (result.coins > 0) {
            fetchMoreData = true;
            // The stored day is whole days since the Unix epoch in GMT, e.g. 172,800,000 ms / 1000
            // / 60 / 60 / 24 = 2.
            MainApplication.getVipDatabaseHelper().saveVip(new Category(MainApplication.getCurrentUser().username, result.coins, Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() / 1000 / 60 / 60 / 24));
        }
        if (fetchMoreData) {
            this.room.initialPages = 999;
        } else {
            this.room.initialPages = 3;
        }
    }
}
