/*
 * Shows TransactionRecord users in fans_list_item rows with avatar, name, text, a sex icon and a
 * follow button. A tap on the button goes to a ToggleClickListener, which reads followStates and
 * ends in toggleFollow. toggleFollow sends the request off the main thread; on success it updates
 * the record's status, the button, followStates and, if one was given, the handler. The avatar's
 * size and the row's height are a fifth of the screen width. The fields are package-private
 * because the row listeners read them.
 */
package cn.quanonix.fyj.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.TransactionRecord;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * User rows (TransactionRecord) with a follow toggle: the fans page of a profile and the
 * recommended users of the find page, whose avatars open the profile through the main frame.
 */
public class FansAdapter extends BaseAdapter {
	/**
	 * Must be an Activity, because the constructor casts it to measure the screen.
	 */
	Context context;
	ArrayList items;
	/**
	 * A row whose sourceAccount equals this id hides its follow button. Only the first constructor
	 * sets it; otherwise it stays null, equals never matches, and every button is shown.
	 */
	String currentUserId;
	Handler handler;
	private ImageLoader imageLoader;
	private int itemSize;
	/** Next follow action of each row after a toggle, by position; read by ToggleClickListener. */
	Map<Integer, Boolean> followStates = new HashMap<Integer, Boolean>();
	/** Follow action decided by the last click. */
	boolean followed;

	public FansAdapter(Context context, ArrayList items, String currentUserId) {
		// Uses the shared ImageLoader instance and no handler.
		this(context, items, true, null, ImageLoader.getInstance());
		this.currentUserId = currentUserId;
	}

	public FansAdapter(Context context, ArrayList items, boolean isSelf, ImageLoader imageLoader) {
		this(context, items, isSelf, null, imageLoader);
	}

	public FansAdapter(Context context, ArrayList items, boolean isSelf, Handler handler, ImageLoader imageLoader) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		this.imageLoader = imageLoader;
		// On a screen 1080 px wide this gives 216 px.
		itemSize = (int) (ScreenUtils.getScreenSize((Activity) context)[0] / 5.0);
	}

	/**
	 * Follows (follow true) or unfollows uid; on success the row's button and its next action
	 * change, and a handler, when given, gets message 7 with the follow flag.
	 */
	void toggleFollow(final boolean follow, final String uid, final int key, final TextView tv) {
		// When offline, a toast is shown and no request is sent.
		if (!ScreenUtils.isNetworkConnected(context)) {
			ToastUtils.showToast2(context, R.string.network_error);
			return;
		}
		new AsyncTask<Void, Void, ResultInfo>() {
			@Override
			protected ResultInfo doInBackground(Void... params) {
				String[] userInfo = UserInfoPrefs.getUserInfo(context);
				// Sends element 1 (the uid) and element 0 (the token) of the stored user info
				// together with the target uid.
				return new ServerApi(context).followUser(follow, userInfo[1], userInfo[0], uid);
			}

			@Override
			protected void onPostExecute(ResultInfo result) {
				// A null result counts as a network failure. Code -1 goes to handleKickedOff, and
				// any other code but 1 shows the server's message.
				if (result == null) {
					ToastUtils.showToast2(context, R.string.network_error);
				} else if (result.getCode() == -1) {
					ScreenUtils.handleKickedOff(context);
				} else if (result.getCode() != 1) {
					ToastUtils.showToast3(context, result.getMessage());
				} else {
					// The next action stored is the opposite of the one just done. Status 1 means
					// followed, and getView reads it to pick the button background.
					followStates.put(key, !follow);
					((TransactionRecord) items.get(key)).setStatus(follow ? 1 : 0);
					// After a follow the button shows quxiaoguanzhu; after an unfollow it shows
					// guanzhu_icon, matching getView's choice by status.
					tv.setBackgroundResource(follow ? R.drawable.quxiaoguanzhu : R.drawable.guanzhu_icon);
					if (handler != null)
						handler.obtainMessage(7, follow).sendToTarget();
				}
			}
		}.execute();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fans_list_item, null);
			holder = new RowHolder(this);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.fans_avatar);
			holder.title = (TextView) convertView.findViewById(R.id.fans_nickname);
			holder.content = (TextView) convertView.findViewById(R.id.fans_descreption);
			// the row's third text is its follow button
			holder.time = (TextView) convertView.findViewById(R.id.fans_item_btnfollow);
			holder.badge = (ImageView) convertView.findViewById(R.id.fans_sex_icon);
			convertView.setTag(holder);
		} else {
			holder = (RowHolder) convertView.getTag();
		}
		// The sizes are set on every bind; the row's contentLayout gets the same height as the
		// avatar.
		holder.avatar.getLayoutParams().width = itemSize;
		holder.avatar.getLayoutParams().height = itemSize;
		convertView.findViewById(R.id.contentLayout).getLayoutParams().height = itemSize;

		TransactionRecord user = (TransactionRecord) items.get(position);
		// An empty getMaskedAccountNo means no avatar; otherwise the picture is loaded from
		// getAccountNo. Cancelling the pending load stops a recycled row from later getting the
		// previous user's picture.
		if (!user.getMaskedAccountNo().equals(""))
			ImageLoaderHelper.displayImageUsingLoader(imageLoader, holder.avatar, user.getAccountNo());
		else {
			imageLoader.cancelDisplayTask(holder.avatar);
			holder.avatar.setImageResource(R.drawable.avatar_default_man);
		}
		holder.avatar.setBorderWidth(4);
		holder.avatar.setBorderColor(ScreenUtils.getHeadBorderColor(user.getType(), context));
		// Only the main frame can open a profile from here (the find page).
		if (context instanceof FyjMainFrameActivity)
			holder.avatar.setOnClickListener(new ActivityLaunchListener(this, user.getSourceAccount(), position));
		holder.title.setText(user.getMemo());
		holder.content.setText(user.getCurrency());
		// amountCents 1 selects the man icon; any other value selects the woman icon.
		holder.badge.setImageResource(user.getAmountCents() == 1 ? R.drawable.sex_man_icon : R.drawable.sex_woman_icon);

		// INVISIBLE rather than GONE keeps the space of the hidden button in the row.
		holder.time.setVisibility(user.getSourceAccount().equals(currentUserId) ? View.INVISIBLE : View.VISIBLE);
		// Status 0 (not followed) shows the follow icon; any other status shows the unfollow icon.
		holder.time.setBackgroundResource(user.getStatus() == 0 ? R.drawable.guanzhu_icon : R.drawable.quxiaoguanzhu);
		// A new listener is made on every bind with the current status and position, so a recycled
		// row's button always acts on the user it now shows.
		holder.time.setOnClickListener(new ToggleClickListener(this, user.getStatus(), position, user.getSourceAccount(), holder.time));
		return convertView;
	}
}
