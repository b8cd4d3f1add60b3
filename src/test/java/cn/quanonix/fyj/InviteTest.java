/*
 * Drives the invite screens through the app host against the in-process FyjServer users: first a
 * reward claim and inviter-ID entry, then sharing by each channel. Each test logs users in, clicks
 * views, advances the host with run, and waits with runUntil on server state, view text or the
 * last toast. The Weibo part first signs extra accounts in through SsoHandler's static userNumber,
 * and only then opens the friend list. The SMS part registers DeviceContacts as the contacts
 * authority before the contact screen queries it.
 */
package cn.quanonix.fyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.quanonix.fyj.activity.user.ContactListActivity;
import cn.quanonix.fyj.activity.user.WeiboHaoyouActivity;
import cn.quanonix.fyj.activity.user.YaoQingHaoYouActivity;
import cn.quanonix.fyj.activity.user.YaoQingXiangQingActivity;
import cn.quanonix.fyj.model.AddressInfo;
import cn.quanonix.fyj.server.FyjServer;
import cn.quanonix.fyj.view.viewutils.PullToRefreshListView;
import cn.quanonix.fyj.wxapi.WXEntryActivity;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.InviteAPI;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Invite friends: rewards, the inviter's ID, the details page, invitations by QQ, WeChat, Weibo and SMS. */
public class InviteTest extends UserTestCase {
	@Test
	public void rewardIsClaimedAndAnUnknownInviterIdIsRefused() {
		// All three users are created first; me is created last, and the screens below act for it,
		// while friend and inviter only supply IDs.
		FyjServer.User inviter = loggedIn("inviter");
		FyjServer.User friend = loggedIn("inviteFriend");
		FyjServer.User me = loggedIn("inviteOwner");
		// a friend gave my ID when joining
		friend.inviter = me.uid;
		click(meTab(), R.id.yaoqinghaoyou_text);
		// run(100) advances the host and returns the activity now on top, here the one the Me
		// tab's invite item started.
		Activity invite = host.run(100);
		assertTrue(invite instanceof YaoQingHaoYouActivity);
		assertEquals(me.nameid, text(invite, R.id.fengyou_id_tv));
		ListView rewards = (ListView) invite.findViewById(R.id.yaoqing_haoyou_jiangli_list);
		// The reward list fills asynchronously and three rows are expected. With one invited
		// friend the first task reads 1/1, while the second row's button stays disabled.
		runUntil(() -> rewards.getAdapter() != null && rewards.getAdapter().getCount() == 3);
		assertEquals("邀请1位好友 (1/1)", text(row(rewards, 0), R.id.jiangli_task_text));
		assertFalse(row(rewards, 1).findViewById(R.id.jiangli_lingqu_btn).isEnabled());
		// The coin count is read before the claim so the wait can look for exactly 20 more, e.g.
		// 100 becomes 120.
		int coin = me.coin;
		row(rewards, 0).findViewById(R.id.jiangli_lingqu_btn).performClick();
		runUntil(() -> me.coin == coin + 20);
		runUntil(() -> "已领取".equals(text(row(rewards, 0), R.id.jiangli_lingqu_btn)));
		assertEquals("领取成功", lastToast());

		EditText id = (EditText) invite.findViewById(R.id.yaoqingren_id_et);
		// Each pair is an ID and the toast it should produce. The unknown ID is tried before the
		// inviter's nameid, because once an ID is accepted the confirm button is hidden.
		String[][] tries = {{"99999999", "该疯游ID不存在"}, {inviter.nameid, "邀请人ID提交 成功"}};
		for (String[] attempt : tries) {
			id.setText(attempt[0]);
			click(invite, R.id.queren_yaoqingren_id_btn);
			// Waiting for each toast keeps the second click from running before the first request
			// has been answered.
			runUntil(() -> attempt[1].equals(lastToast()));
		}
		assertEquals(inviter.uid, me.inviter);
		assertEquals(View.INVISIBLE, invite.findViewById(R.id.queren_yaoqingren_id_btn).getVisibility());

		click(invite, R.id.yaoqing_xiangqing_layout);
		assertTrue(host.run(100) instanceof YaoQingXiangQingActivity);
	}

	@Test
	public void invitationsGoOutByQqWechatWeiboAndSms() {
		loggedIn("inviteSharer");
		Activity invite = host.open(YaoQingHaoYouActivity.class, new Intent());
		click(invite, R.id.yaoqing_QQ_layout);
		runUntil(() -> "分享成功".equals(lastToast()));
		click(invite, R.id.yaoqing_weixin_layout);
		assertTrue(host.run(100) instanceof WXEntryActivity);
		runUntil(() -> "分享成功".equals(lastToast()));

		// two other Weibo accounts signed in on this phone before: Weibo makes them mutual friends
		for (int account = 2; account <= 3; account++) {
			// userNumber is static and picks which Weibo account the authorization signs in.
			// Accounts 2 and 3 sign in here, with listeners that ignore the result.
			SsoHandler.userNumber = account;
			new SsoHandler(invite, "YOUR_WEIBO_APP_KEY").authorize(new WeiboAuthListener() {
				public void onComplete(Bundle values) {
				}

				public void onCancel() {
				}

				public void onWeiboException(WeiboException e) {
				}
			});
		}
		// Reset to account 1 so the friend list opened next belongs to that account rather than
		// the last one signed in.
		SsoHandler.userNumber = 1;
		click(invite, R.id.yaoqing_weibo_layout);
		Activity weibo = host.run(100);
		assertTrue(weibo instanceof WeiboHaoyouActivity);
		ListView friends = ((PullToRefreshListView) weibo.findViewById(R.id.weibofriends_list)).getRefreshableView();
		// At least four entries, since the loop below skips position 0 and the last position; that
		// leaves two or more friends to name.
		runUntil(() -> friends.getCount() >= 4);
		List<String> names = new ArrayList<String>();
		for (int i = 1; i < friends.getCount() - 1; i++) {
			names.add(text(row(friends, i), R.id.weibofriend_name));
		}
		// names.toString() is the failure message, so a missing account shows what was actually
		// listed.
		assertTrue(names.toString(), names.contains("微博用户2") && names.contains("微博用户3"));
		// InviteAPI.sent is a static list, so its size is taken first and the new invitation is
		// read at that index; e.g. with 0 sent before, the new one is at index 0.
		int sent = InviteAPI.sent.size();
		friends.performItemClick(row(friends, 1), 1, 1);
		assertEquals(sent + 1, InviteAPI.sent.size());
		// The tapped row's AddressInfo gives the first name that prefixes the sent message.
		String tapped = ((AddressInfo) friends.getItemAtPosition(1)).getFirstName();
		assertEquals(tapped + ": 这个游戏太好玩了，加入一起玩吧", InviteAPI.sent.get(sent));

		// the phone's contacts, then an SMS opened for one of them
		Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
		addContact(1, "Alice", "13911112222");
		addContact(2, "Bob", "13933334444");
		click(invite, R.id.yaoqing_tongxunlu_layout);
		Activity contacts = host.run(100);
		assertTrue(contacts instanceof ContactListActivity);
		ListView list = (ListView) contacts.findViewById(R.id.contact_list);
		// DeviceContacts ignores the sort order and returns rows as inserted, and the second
		// contact added is expected at position 1.
		runUntil(() -> list.getAdapter() != null && list.getCount() == 2);
		assertEquals("Bob", text(row(list, 1), R.id.name));
		assertEquals("13933334444", text(row(list, 1), R.id.number));
		list.performItemClick(row(list, 1), 1, 1);
		// The SMS screen is outside the app, so its intent is read from host.others, where the
		// last entry is the newest.
		host.run(100);
		Intent sms = host.others.get(host.others.size() - 1);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13933334444", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").length() > 0);
	}

	/**
	 * Writes one phone row holding every column the contact list reads, including the plain
	 * "sort_key" column. The id serves as both row and contact ID and makes each lookup key
	 * distinct.
	 */
	private void addContact(int id, String name, String number) {
		ContentValues row = new ContentValues();
		row.put(Phone._ID, id);
		row.put(Phone.DISPLAY_NAME, name);
		row.put(Phone.NUMBER, number);
		row.put("sort_key", name);
		row.put(Phone.CONTACT_ID, id);
		row.put(Phone.PHOTO_ID, 0);
		row.put(Phone.LOOKUP_KEY, "lookup" + id);
		host.app().getContentResolver().insert(Phone.CONTENT_URI, row);
	}

	/** The phone's contacts provider: rows inserted through the content resolver, read back by column. */
	public static class DeviceContacts extends ContentProvider {
		/**
		 * Every inserted ContentValues, in insertion order; nothing removes them, because delete
		 * and update change nothing.
		 */
		private final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			// Nothing to set up; true reports the provider as loaded.
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The returned URI ends in the 1-based row count, whatever _ID the values carry; e.g.
			// the second insert gives id 2.
			rows.add(values);
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor's columns are exactly the projection. Selection, args, order and the URI
			// are ignored, so every stored row comes back.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (ContentValues values : rows) {
				Object[] row = new Object[projection.length];
				for (int i = 0; i < row.length; i++) {
					// A column missing from the stored values comes back as null in that row.
					row[i] = values.get(projection[i]);
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
