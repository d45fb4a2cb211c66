/*
 * Resolves the chat partner's profile, first from the local cache and then from the web service. A
 * missing profile posts MemberNotFoundUi, one without a username posts ConnectFailedUi, and any
 * other goes to ShowMemberProfileUi.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.UserProfile;

class LoadMemberProfileTask implements Runnable {
    final ChatBox chatBox;

    LoadMemberProfileTask(ChatBox chatBox) {
        this.chatBox = chatBox;
    }

    public void run() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        UserProfile member = MainApplication.getUserCacheHelper().getCachedProfile(this.chatBox.guest);
        if (member == null) {
            member = MainApplication.getUserWebService().getUserInfo(this.chatBox.guest);
            if (member != null) {
                // Only web results are stored; an entry already in the cache is not refetched
                // here.
                MainApplication.getUserCacheHelper().insertCachedProfile(member);
            } else {
                this.chatBox.runOnUiThread(new MemberNotFoundUi(this));
                return;
            }
        }
        if (member == null || member.username == null) {
            this.chatBox.runOnUiThread(new ConnectFailedUi(this));
        } else {
            this.chatBox.runOnUiThread(new ShowMemberProfileUi(this, member));
        }
    }
}
