/*
 * After a 100 ms pause, builds the current user's followed-member list. Each follow record sent by
 * the user becomes a profile, taken from the local cache first and otherwise fetched from the web
 * service and then cached. The loading indicator is hidden afterwards, and the rows are built on a
 * new thread starting at index 0.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.Fan;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;

class LoadIdolsTask implements Runnable {
    final IdolList list;

    LoadIdolsTask(IdolList idolList) {
        this.list = idolList;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ArrayList<Fan> follows = new ArrayList<Fan>();
        // The list is replaced before any lookup, so a failure still leaves a non-null list, empty
        // or partly filled.
        this.list.items = new ArrayList<UserProfile>();
        try {
            follows = MainApplication.getFanHelper().findBySender(MainApplication.getCurrentUser().username);
            if (follows != null && follows.size() > 0) {
                for (int i = 0; i < follows.size(); i++) {
                    // prefer the locally cached profile, fetch and cache it otherwise
                    UserProfile profile = MainApplication.getUserCacheHelper().getCachedProfile(follows.get(i).toUser);
                    if (profile == null) {
                        profile = MainApplication.getUserWebService().getUserInfo(follows.get(i).toUser);
                        if (profile != null) {
                            MainApplication.getUserCacheHelper().insertCachedProfile(profile);
                        }
                    }
                    // A profile that neither source returns is skipped, so the list can be shorter
                    // than the follow records.
                    if (profile != null) {
                        this.list.items.add(profile);
                    }
                }
            }
        } catch (Exception e2) {
        }
        // The flag is set and the indicator hidden even after an exception, which the empty catch
        // block swallows.
        this.list.membersLoaded = true;
        this.list.runOnUiThread(new HideIdolLoadingTask(this));
        if (this.list.items != null) {
            new Thread(this.list.createRowRunnable(this.list.memberListLayout, this.list.items, this.list.inflater, 0, true)).start();
        }
    }
}
