/*
 * Robolectric tests of the wealth page and the shop pages reached from the Me and Find tabs. The
 * shop test checks that each WebView loads a URL carrying the session's uid and token, then
 * fetches that URL over HTTP from FyjServer's shop page. Robolectric's WebView runs no script, so
 * call invokes the screen's registered JavaScript interfaces through reflection, on a thread of
 * their own.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.PopupWindow;

import cn.quanonix.fyj.activity.shop.ShopHomeActivity;
import cn.quanonix.fyj.activity.user.CaifuActivity;
import cn.quanonix.fyj.server.FyjServer;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;

import org.junit.Test;

/** My wealth and the shop with my orders, from the Me and Find tabs. */
public class ShopTest extends UserTestCase {
	@Test
	public void wealthPageOpensFromTheMeTab() {
		loggedIn("wealthOwner");
		Activity frame = meTab();
		click(frame, R.id.wode_caifu);
		Activity wealth = host.run(100);
		assertTrue(wealth instanceof CaifuActivity);
		assertEquals("我的财富", text(wealth, R.id.title_left_text));
		click(wealth, R.id.toplayout_left);
		assertTrue(wealth.isFinishing());
	}

	@Test
	public void shopAndOrderPagesLoadAndTheirFinishShareAndCopyCallsReachTheScreen() throws Exception {
		FyjServer.User me = loggedIn("shopper");
		Activity frame = meTab();
		click(frame, R.id.wode_shangpin);
		Activity orders = host.run(100);
		assertTrue(orders instanceof ShopHomeActivity);
		WebView page = (WebView) orders.findViewById(R.id.webview);
		String url = shadowOf(page).getLastLoadedUrl();
		// The orders page is the mall URL with the session's uid and token and action=myorder.
		assertEquals("https://mall.example/store/shop?uid=" + me.uid + "&token=" + me.token + "&action=myorder", url);
		// the served page shows the orders and calls the three interfaces the screen gives it
		String html = fetch(url);
		assertTrue(html, html.contains("我的订单") && html.contains("shopper") && html.contains("shop_share.share_activity(")
				&& html.contains("shop_copy_text.copy_text(") && html.contains("shop_home.finish_activity()"));

		// copy_text puts the given text on the clipboard and shows it as a toast.
		call(page, "shop_copy_text", "copy_text", url);
		assertEquals(url, ((ClipboardManager) host.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals(url, lastToast());
		call(page, "shop_share", "share_activity", "我的订单");
		PopupWindow share = shadowOf(host.app()).getLatestPopupWindow();
		assertTrue(share.isShowing());
		// Tapping the friends target in the share popup completes the share; the success toast
		// arrives asynchronously.
		share.getContentView().findViewById(R.id.haoyou_image).performClick();
		runUntil(() -> "分享成功".equals(lastToast()));
		call(page, "shop_home", "finish_activity");
		assertTrue(orders.isFinishing());

		tab(frame, R.id.frame_find_tab);
		// The Find tab builds its content asynchronously, so the test waits for the shop entry to
		// appear.
		runUntil(() -> frame.findViewById(R.id.shangcheng_layout) != null);
		click(frame, R.id.shangcheng_layout);
		Activity shop = host.run(100);
		String shopUrl = shadowOf((WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals("https://shop.example/shop?uid=" + me.uid + "&token=" + me.token, shopUrl);
		assertTrue(fetch(shopUrl).contains("<title>商城</title>"));
	}

	private static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// The whole body is read and decoded as UTF-8.
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/**
	 * Calls a JavaScript interface of the page the way its script does, on a thread of its own as a
	 * WebView's bridge does (Robolectric's WebView runs no script), then lets the screen run.
	 */
	private void call(WebView page, String name, String method, Object... args) throws Exception {
		Object object = shadowOf(page).getJavascriptInterface(name);
		for (Method m : object.getClass().getMethods()) {
			// Only methods marked @JavascriptInterface match, as WebView exposes only those to
			// script.
			if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
				// Lets invoke work even when the interface object's class is not public.
				m.setAccessible(true);
				Exception[] thrown = new Exception[1];
				Thread bridge = new Thread(() -> {
					try {
						m.invoke(object, args);
					} catch (Exception e) {
						thrown[0] = e;
					}
				});
				bridge.start();
				// join waits until the call is done. A failure from the call comes back wrapped in
				// InvocationTargetException and is rethrown on the test thread.
				bridge.join();
				if (thrown[0] != null) throw thrown[0];
				host.run(100);
				return;
			}
		}
		// No annotated method by that name exists on the registered object.
		throw new AssertionError("no " + name + "." + method);
	}
}
