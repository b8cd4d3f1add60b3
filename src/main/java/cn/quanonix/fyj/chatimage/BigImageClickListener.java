/*
 * Opens a full-screen viewer when a chat image thumbnail is tapped, reading all its inputs from
 * the BitmapLoadTask that installed it. The viewer gets a file URI when the thumbnail file exists,
 * otherwise the remote path. An unacknowledged received message is marked read before the activity
 * starts.
 */
package cn.quanonix.fyj.chatimage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.quanonix.fyj.activity.chat.ShowBigImage;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.io.File;

class BigImageClickListener implements View.OnClickListener {
    final BitmapLoadTask task;

    BigImageClickListener(BitmapLoadTask bitmapLoadTask) {
        this.task = bitmapLoadTask;
    }

    public void onClick(View v) {
        // Nothing happens until the task's decodeImage has filled localPath.
        if (task.localPath != null) {
            Intent intent = new Intent(task.activity, ShowBigImage.class);
            File file = new File(task.thumbPath);
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                intent.putExtra("uri", uri);

            } else {
                intent.putExtra("remotepath", task.remotePath);

            }

            task.message.getChatType();
            EMMessage.ChatType chatType = EMMessage.ChatType.Chat;
            if (task.message != null && task.message.direct == EMMessage.Direct.RECEIVE
                    && !task.message.isAcked) {
                // The flag is set before the server call, so a second tap sends no second
                // acknowledgement even when this call fails and is only printed.
                task.message.isAcked = true;
                try {
                    EMChatManager.getInstance().ackMessageRead(task.message.getFrom(), task.message.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            task.activity.startActivity(intent);
        }
    }
}
