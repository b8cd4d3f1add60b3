/*
 * Shows one picture full screen. onCreate works out the path and hands it, with the PhotoView, the
 * progress bar and the screen size, to PhotoLoadTask. Any tap on the picture finishes the screen.
 */
package cn.quanonix.fyj.activity.chat;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.chatimage.PhotoLoadTask;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.view.photescale.PhotoView;

/**
 * A chat picture at screen size, zoomable; a tap closes it. The picture comes as a file "uri" or,
 * without one, as "remotepath", which the chat service keeps as a local file path too.
 */
public class ShowBigImage extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_big_image);
		PhotoView image = (PhotoView) findViewById(R.id.big_image);
		image.setOnClickListener(this);
		Uri uri = getIntent().getParcelableExtra("uri");
		// A uri extra takes priority, and only its path part is used. With neither extra present
		// the path is null.
		String path = uri != null ? uri.getPath() : getIntent().getStringExtra("remotepath");
		// The screen size is passed along so the picture is loaded to fit the screen.
		int[] size = ScreenUtils.getScreenSize(this);
		new PhotoLoadTask(this, path, image, (ProgressBar) findViewById(R.id.big_image_progress), size[0], size[1])
				.execute(new Void[0]);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
