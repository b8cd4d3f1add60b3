/*
 * Shows one AddressInfo per recycled row with avatar, name and status text. The adapter itself
 * handles no clicks.
 */
package cn.quanonix.fyj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.user.WeiboHaoyouActivity;
import cn.quanonix.fyj.model.AddressInfo;
import cn.quanonix.fyj.utils.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * Mutual Weibo friends of WeiboHaoyouActivity: avatar, name and latest status of each. A tap on a
 * row (the activity's item listener) sends the invite.
 */
public class FriendsAdapter extends BaseAdapter {
	private final WeiboHaoyouActivity activity;
	private final ArrayList friends;

	public FriendsAdapter(WeiboHaoyouActivity activity, ArrayList friends) {
		this.activity = activity;
		this.friends = friends;
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent without attaching, so the list's layout params apply.
			convertView = LayoutInflater.from(activity).inflate(R.layout.weibofriends_list_item, parent, false);
		}
		// parseFriends keeps the name in city, the status text in email and the avatar url in zip.
		AddressInfo friend = (AddressInfo) friends.get(position);
		// The avatar is loaded from the url held in zip.
		ImageLoaderHelper.displayAvatar((ImageView) convertView.findViewById(R.id.weibofriend_avatar), friend.getZip());
		((TextView) convertView.findViewById(R.id.weibofriend_name)).setText(friend.getCity());
		((TextView) convertView.findViewById(R.id.weibofriend_status)).setText(friend.getEmail());
		return convertView;
	}
}
