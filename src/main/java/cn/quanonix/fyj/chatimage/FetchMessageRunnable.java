/*
 * Asks the chat manager, on its own thread, to fetch again the message held by a BitmapLoadTask.
 */
package cn.quanonix.fyj.chatimage;

import com.easemob.chat.EMChatManager;

class FetchMessageRunnable implements Runnable {
    final BitmapLoadTask task;

    FetchMessageRunnable(BitmapLoadTask bitmapLoadTask) {
        this.task = bitmapLoadTask;
    }

    public void run() {
        EMChatManager.getInstance().asyncFetchMessage(task.message);
    }
}
