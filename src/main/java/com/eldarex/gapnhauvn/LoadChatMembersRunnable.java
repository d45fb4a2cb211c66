/*
 * Loads a chat room's member list on a worker thread. It queues a view clear, reads the cached
 * list for the room, and refetches from the group chat API when the cache is old. It then hides
 * the loading flag and, if any members exist, runs the member-list task. SubChatRoom.memberList is
 * the shared state written here.
 */
package com.eldarex.gapnhauvn;

import com.eldarex.gapnhauvn.obj.ChatMessage;

import java.util.ArrayList;
import java.util.Iterator;

class LoadChatMembersRunnable implements Runnable {
    final SubChatRoom room;
    
    LoadChatMembersRunnable(SubChatRoom room) {
        this.room = room;
    }
    
    public void run() {
        long from = 0;
        long to = 0;
        this.room.runOnUiThread(new ClearViewsRunnable(this));
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        try {
            this.room.memberList = MainApplication.getChatMemberHelper()
                    .findByRoom(room.tagObj.code);
            Iterator<ChatMessage> iter = this.room.memberList
                    .iterator();
            from = 0;
            while (iter.hasNext()) {
                ChatMessage m = iter.next();
                if (from < m.timestamp) {
                    from = m.timestamp;
                }
            }
            // After the loop, from is overwritten with the first entry's timestamp and to with the
            // last entry's. A null list throws at iterator(), and the exception is swallowed with
            // from still 0.
            if ((this.room.memberList != null)
                    && (this.room.memberList.size() > 0)) {
                to = this.room.memberList.get(this.room.memberList.size() - 1).timestamp;
                from = this.room.memberList.get(0).timestamp;
            } else {
                from = 0;
            }
        } catch (Exception e) {
        }
        // refresh from the server when the cached list is older than 15 minutes
        if ((System.currentTimeMillis() - from) > 900000L) {
            // A non-empty fetched list replaces memberList and is written to the cache; otherwise
            // the cached list stays.
            ArrayList<ChatMessage> fetched = MainApplication.getGroupChatApi()
                    .getRoomMembers(room.tagObj.code, from, to);
            // An empty or missing cache leaves from at 0, so the age test always passes and a
            // fetch always happens. A null or empty fetch keeps the cached list.
            if ((fetched != null)
                    && (fetched.size() > 0)) {
                this.room.memberList = fetched;
                MainApplication.getChatMemberHelper()
                        .insertAll(this.room.memberList);
            }
        }
        // The loading flag is hidden whether or not any members were found.
        this.room.runOnUiThread(new HideLoadingFlagRunnable(this));
        if ((this.room.memberList != null)
                && (this.room.memberList.size() > 0)) {
            // run() is called directly, so the member-list task runs on this worker thread.
            this.room.createMemberListTask(true).run();
        }
    }
}
