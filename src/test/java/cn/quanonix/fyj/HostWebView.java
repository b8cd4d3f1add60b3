/*
 * Replaces WebView.loadUrl under Robolectric with a blocking HttpURLConnection request made on the
 * calling thread. As a result, the client's finished callbacks have already run, or been skipped,
 * by the time loadUrl returns.
 */
package cn.quanonix.fyj;

import android.webkit.WebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's web engine for a WebView: a page is fetched over HTTP, and only a page that loads is
 * reported finished to the view's client. Use with @Config(shadows = HostWebView.class).
 */
@Implements(WebView.class)
public class HostWebView extends ShadowWebView {
	@Override
	@Implementation
	protected void loadUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// A 404 or 500 arrives as a status, not an exception, and is likewise left unreported.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				performSuccessfulPageLoadClientCallbacks();
			}
			connection.disconnect();
		} catch (IOException e) {
			// A page that does not load is never reported finished.
		}
		super.loadUrl(url);
	}
}
