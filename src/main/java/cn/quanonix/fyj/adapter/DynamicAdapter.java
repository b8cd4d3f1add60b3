/*
 * Turns each PageLayout into a dongtai_listview_item row. Rows are recycled, but their views are
 * looked up again on each bind. The avatar url comes from summary, the border colour from y, the
 * name from subtitle, the action text from title and the post from owner.
 */
package cn.quanonix.fyj.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.PageLayout;
import cn.quanonix.fyj.model.ReaderSettings;
import cn.quanonix.fyj.model.Section;
import cn.quanonix.fyj.utils.CountFormatter;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SmileUtils;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

import java.util.List;

/**
 * Rows of the friends' activity feed: who did what and when, with the post (or followed user) it
 * concerns and the post's first picture.
 */
public class DynamicAdapter extends BaseAdapter {
	private final FragmentActivity activity;
	private final List items;

	/** The fragment's client is handed over too; showing a row makes no request. */
	public DynamicAdapter(FragmentActivity activity, List items, ServerApi api) {
		this.activity = activity;
		this.items = items;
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
		// Inflated without a parent. A recycled row is reused as it is, so everything below must
		// be set on every bind.
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.dongtai_listview_item, null);
		PageLayout item = (PageLayout) items.get(position);
		CircleImageView avatar = (CircleImageView) convertView.findViewById(R.id.dongtai_avatar);
		ImageLoaderHelper.displayAvatarWithListener(avatar, item.getSummary());
		avatar.setBorderWidth(3);
		// The avatar border colour is chosen by ScreenUtils.getBorderColor from the item's y
		// value.
		avatar.setBorderColor(ScreenUtils.getBorderColor(item.getY(), activity));
		((TextView) convertView.findViewById(R.id.dongtai_name)).setText(item.getSubtitle());
		((TextView) convertView.findViewById(R.id.dongtai_time)).setText(CountFormatter.formatTime(item.getCreateTime()));
		((TextView) convertView.findViewById(R.id.dongtai_action)).setText(item.getTitle());

		// The post text, "[语音]" for a voice-only post, or the followed user's name.
		Section post = item.getOwner();
		TextView content = (TextView) convertView.findViewById(R.id.dongtai_content);
		ImageView picture = (ImageView) convertView.findViewById(R.id.dongtai_image);
		// The picture is hidden first on every bind, because a recycled row may still show the
		// previous row's picture.
		picture.setVisibility(View.GONE);
		if (post == null) {
			content.setText("");
		} else if (post.getHeadline() != null && post.getHeadline().length() > 0) {
			content.setText(SmileUtils.getSmiledText(activity, post.getHeadline()));
		} else {
			// Caption is checked before subhead: any non-empty caption shows the voice label;
			// otherwise the subhead is shown as is.
			content.setText(post.getCaption() != null && post.getCaption().length() > 0 ? activity.getString(R.string.voice) : post.getSubhead());
		}
		// Only the first of the post's lines is shown, with its label used as the image url. A
		// null post or one with no lines leaves the picture hidden.
		if (post != null && post.getLines().size() > 0) {
			picture.setVisibility(View.VISIBLE);
			ImageLoaderHelper.displayImage(picture, ((ReaderSettings) post.getLines().get(0)).getLabel());
		}
		return convertView;
	}
}
