package com.eldarex.gapnhauvn;

class ChatPollingTask implements Runnable {
    final ChatBox chatBox;

    ChatPollingTask(ChatBox chatBox) {
        this.chatBox = chatBox;
    }

    /**
     * Polls every 500 ms until the thread is interrupted. It reloads only while currentState is 1,
     * and the load tasks set it to 0 while they run.
     */
    public void run() {
        while (true) {
            try {
                Thread.sleep(500);
                if (this.chatBox.currentState == 1) {
                    this.chatBox.getReloadTask().run();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // ChatBox.onDestroy interrupts this thread to stop it.
                return;
            }
        }
    }
}
