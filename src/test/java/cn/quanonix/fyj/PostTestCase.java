package cn.quanonix.fyj;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import cn.quanonix.fyj.activity.wanba.XuanTieXiangQingActivity;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.server.FyjServer;

import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tests of the post jobs (issue 9): posts made on the server through the app's own ServerApi. */
public abstract class PostTestCase extends AppTestCase {
	/** The device's shared storage is mounted, as on a phone with its card in. */
	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Publishes a post with the given number of pictures as the user last logged in. */
	protected FyjServer.Post publish(FyjServer.User author, String content, int pictures) {
		StringBuilder piclist = new StringBuilder();
		for (int i = 0; i < pictures; i++) {
			piclist.append(i == 0 ? "" : "_").append(FyjServer.BASE + "/upload/show/" + author.uid + "-p" + i + ".png");
		}
		new ServerApi(host.app()).publishShowPost(author.uid + "", author.token, "1", content, piclist.toString(), "");
		FyjServer.Post last = null;
		for (FyjServer.Post p : FyjServer.posts.values()) {
			if (p.uid == author.uid) last = p;
		}
		return last;
	}

	/** Opens the post's detail as a row click does, and lets it load. */
	protected XuanTieXiangQingActivity detail(FyjServer.Post post) {
		Intent intent = new Intent().putExtra("postid", post.postid).putExtra("gameid", post.gameid);
		XuanTieXiangQingActivity activity = host.open(XuanTieXiangQingActivity.class, intent);
		host.run(500);
		return activity;
	}

	/** The text of the last toast, also of the app's own toast layout (ToastUtils). */
	protected static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null || toast.getView() == null ? lastToast()
				: ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
	}
}
