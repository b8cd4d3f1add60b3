/*
 * Sends a one-time tracking request. It formats POINTURL with the point, client, MAC, IMEI and
 * UDID values and loads it in a new WebView. When the page finishes without a reported error, it
 * writes the URL to a private file named from the client and point ids. sendPoint reads that file
 * first and skips the request if it holds non-blank text. It creates a WebView, so it must run on
 * the UI thread.
 */
package cn.teldero.mob;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.teldero.io.JFile;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * 数屏上报工具
 * 
 */
public class WMMobSDK {
	/**
	 * For example, client "a" and point "b" give the file name "wmmob_a_b.dat".
	 */
	private final static String FILEFORMAT = "wmmob_%s_%s.dat";
	private final static String LOGTAG = "WMMOB";

	private final static String POINTURL = "http://tracker.example/t?t=i&mp=1&p=%s&c=%s&mac=%s&imei=%s&udid=%s";

	private String client_id;
	private String point_id;
	private String mac;
	private String imei;
	private String udid;
	private String filepath;

	private Activity act;

	public WMMobSDK(Activity act, String client_id, String point_id,
			String mac, String imei, String udid) {
		this.act = act;
		this.client_id = client_id;
		this.point_id = point_id;
		this.mac = mac;
		this.imei = imei;
		this.udid = udid;
		this.filepath = String.format(FILEFORMAT, client_id, point_id);
	}

	private static void logDebug(String log) {
		Log.d(LOGTAG, log);
	}

	private static void logDebugFormat(String format, Object... args) {
		logDebug(String.format(format, args));
	}

	/**
	 * 校验算法
	 * 
	 * @param str
	 *            参数
	 * @return 校验值
	 */
	protected static long getCrc(String str) {
		Checksum crc = new CRC32();
		// getBytes uses the platform default charset, so non-ASCII input can give different
		// checksums on different platforms.
		byte[] bytes = str.getBytes();
		crc.update(bytes, 0, bytes.length);
		return crc.getValue();
	}

	/**
	 * True only when the file exists and holds non-blank text; a missing file is logged and counts
	 * as not sent.
	 */
	private boolean isPost() {
		boolean ispost = false;
		try {
			FileInputStream fis = act.openFileInput(filepath);
			JFile jf = new JFile(fis);
			String con = jf.readAllText();
			if (!"".equals(con.trim())) {
				ispost = true;
			} else {
				fis.close();
				jf.close();
			}
		} catch (FileNotFoundException e) {
			logDebug(e.toString());
		} catch (IOException e) {
			logDebug(e.toString());
		}
		return ispost;
	}

	/**
	 * Overwrites the file, logs any I/O error, and returns false whether or not the write
	 * succeeded.
	 */
	final boolean writeText(String url) {
		try {
			FileOutputStream fos = act.openFileOutput(filepath,
					Context.MODE_PRIVATE);
			fos.write(url.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			logDebug(e.toString());
		} catch (IOException e) {
			logDebug(e.toString());
		}
		return false;
	}

	/**
	 * Keeps only major.minor when the release has more than two parts. For example, model "Pixel
	 * 5" with release "4.4.2" gives "pixel 5|4.4", while "9" stays "pixel 5|9".
	 */
	protected String getWMSingen() {
		String model = Build.MODEL;
		String release = Build.VERSION.RELEASE;
		String[] sver = release.split("\\.");
		return String
				.format("%s|%s", model,
						sver.length > 2 ? String.format("%s.%s", sver[0],
								sver[1]) : release).toLowerCase(
						Locale.getDefault());
	}

	public void sendPoint() {
		if (isPost()) {
			logDebug("已发送请求无需发送");
		} else {
			String url = String.format(Locale.getDefault(), POINTURL, point_id,
					client_id, mac, imei, udid);
			logDebugFormat("请求地址:%s", url);
			WebView wwV = new WebView(act);
			wwV.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			wwV.setWebViewClient(new WebViewClient() {
				// Set by onReceivedError. After an error, onPageFinished clears it and skips the
				// write, so the next sendPoint call tries again.
				private boolean iserr = false;

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					if (!iserr) {
						logDebugFormat("营销点[%s]发送成功", url);
						// Stores the URL reported by onPageFinished; any non-blank content marks
						// the point as sent.
						writeText(url);
					} else
						iserr = false;
				}

				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					iserr = true;
					logDebugFormat("failingUrl:[%s]description:[%s]errorCode[%d] ",
							failingUrl, description, errorCode);
				}
			});
			wwV.loadUrl(url);
		}
	}
}
