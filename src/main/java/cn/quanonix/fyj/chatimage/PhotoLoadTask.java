/*
 * Decodes a local image scaled to a requested width and height in the background and shows it in a
 * PhotoView, with a progress bar standing in while it loads. A decoded bitmap is cached under its
 * path; when decoding yields null a bundled drawable is shown instead, so the view still gets an
 * image.
 */
package cn.quanonix.fyj.chatimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.ImageCacheManager;
import cn.quanonix.fyj.view.photescale.PhotoView;

import com.easemob.util.ImageUtils;

public class PhotoLoadTask extends AsyncTask {
    private Context context;
    private String imagePath;
    private PhotoView photoView;
    private ProgressBar progressBar;
    private int width;
    private int height;

    public PhotoLoadTask(Context context, String imagePath,
                         PhotoView photoView, ProgressBar progressBar, int width, int height) {
        super();
        this.context = context;
        this.imagePath = imagePath;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.width = width;
        this.height = height;
    }

    protected Bitmap decodeImage(Void... params) {
        Bitmap bitmap = ImageUtils.decodeScaleImage(imagePath, width,
                height);
        return bitmap;
    }

    /**
     * Runs on the UI thread: the progress bar is hidden and the view shown whatever the outcome,
     * then the bitmap or the fallback drawable is set.
     */
    protected void showResult(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        progressBar.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
        if (bitmap != null) {
            ImageCacheManager.getInstance().put(imagePath, bitmap);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.signin_local_gallry);
        }
        photoView.setImageBitmap(bitmap);
    }

    @Override
    protected void onPreExecute() {
        // The spinner shows only when the picture reports a rotation other than 0 degrees, such as
        // 90; otherwise the view is shown at once.
        int isNeedToRotated = ImageUtils.readPictureDegree(imagePath);
        if (isNeedToRotated != 0) {
            progressBar.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return decodeImage((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((Bitmap) result);
    }
}
