/*
 * Decodes a chat image thumbnail off the main thread, then on the UI thread shows it, caches it
 * and makes it open the full image on tap. All inputs arrive as one positional parameter array and
 * are kept in package-visible fields that BigImageClickListener and FetchMessageRunnable read
 * later.
 */
package cn.quanonix.fyj.chatimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.quanonix.fyj.utils.ConnectivityUtils;
import cn.quanonix.fyj.utils.ImageCacheManager;

import com.easemob.chat.EMMessage;
import com.easemob.util.ImageUtils;

import java.io.File;

public class BitmapLoadTask extends AsyncTask {

    Activity activity;
    String localPath, thumbPath, remotePath;
    EMMessage message;
    EMMessage.ChatType chatType;
    private ImageView imageView;

    public BitmapLoadTask() {
        imageView = null;
        thumbPath = null;
        localPath = null;
        remotePath = null;
        message = null;
    }

    /**
     * Parameter order is fixed: local path, thumbnail path, remote path, chat type, image view,
     * activity, message. An existing local file wins, a sent message falls back to its thumbnail,
     * and a received message with no local file yields null; each decode is scaled to 160 by 160.
     */
    protected Bitmap decodeImage(Object[] params) {
        localPath = (String) params[0];
        thumbPath = (String) params[1];
        remotePath = (String) params[2];
        chatType = (EMMessage.ChatType) params[3];
        imageView = (ImageView) params[4];
        activity = (Activity) params[5];
        message = (EMMessage) params[6];

        if (new File(localPath).exists()) {
            return ImageUtils.decodeScaleImage(localPath, 160, 160);
        } else if (message.direct == EMMessage.Direct.SEND) {
            return ImageUtils.decodeScaleImage(thumbPath, 160, 160);
        } else {
            return null;
        }
    }

    protected void applyBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // The cache key is the local path, the same value stored as the view's tag.
            ImageCacheManager.getInstance().put(localPath, bitmap);
            imageView.setClickable(true);
            imageView.setTag(localPath);
            imageView.setOnClickListener(new BigImageClickListener(this));
        } else {
            // With no bitmap, a message with FAIL status is fetched again on a new thread, and
            // only while the network is available.
            if (message.status == EMMessage.Status.FAIL) {
                if (ConnectivityUtils.isNetworkAvailable(activity))
                    new Thread(new FetchMessageRunnable(this)).start();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return decodeImage(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyBitmap((Bitmap) result);
    }
}
