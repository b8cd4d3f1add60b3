/*
 * Shows each ProductItem tier as its task text with "current/total" progress and "+coin". Its
 * claim button is enabled only when the tier is unclaimed (priority other than 1) and its label
 * has reached sortIndex. A tap disables the button at once and starts an InviteAwardTask with the
 * tier and the user's credentials.
 */
package cn.quanonix.fyj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.user.YaoQingHaoYouActivity;
import cn.quanonix.fyj.model.ProductItem;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import java.util.ArrayList;

/**
 * Invite reward tiers of YaoQingHaoYouActivity: the task with its progress and coin reward, and a
 * claim button that is enabled once the tier is reached and not yet claimed.
 */
public class FriendListAdapter extends BaseAdapter implements View.OnClickListener {
	final YaoQingHaoYouActivity activity;
	private final ArrayList tiers;

	public FriendListAdapter(YaoQingHaoYouActivity activity, ArrayList tiers) {
		this.activity = activity;
		this.tiers = tiers;
	}

	@Override
	public int getCount() {
		return tiers.size();
	}

	@Override
	public Object getItem(int position) {
		return tiers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent without attaching, so the list's layout params apply.
			convertView = LayoutInflater.from(activity).inflate(R.layout.yaoqing_jiangli_list_item, parent, false);
		}
		// parseTaskList keeps task in code2, coin in description, totalnum in sortIndex,
		// currentnum in label and finished in priority.
		ProductItem tier = (ProductItem) tiers.get(position);
		((TextView) convertView.findViewById(R.id.jiangli_task_text)).setText(tier.getCode2() + " (" + tier.getLabel() + "/" + tier.getSortIndex() + ")");
		((TextView) convertView.findViewById(R.id.jiangli_coin_text)).setText("+" + tier.getDescription());
		Button claimButton = (Button) convertView.findViewById(R.id.jiangli_lingqu_btn);
		boolean claimed = tier.getPriority() == 1;
		claimButton.setText(claimed ? R.string.jiangli_yilingqu : R.string.jiangli_lingqu);
		// The label is parsed as an int: label "3" with sortIndex 5 leaves the button disabled,
		// and "5" with 5 enables it. A non-numeric label throws NumberFormatException.
		claimButton.setEnabled(!claimed && Integer.parseInt(tier.getLabel()) >= tier.getSortIndex());
		// The position in the tag lets this one shared listener find the right tier.
		claimButton.setTag(position);
		claimButton.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Disabled before the task starts, so a second tap cannot send a second claim. The next
		// getView works the state out again from the tier.
		v.setEnabled(false);
		ProductItem tier = (ProductItem) tiers.get((Integer) v.getTag());
		String[] userInfo = UserInfoPrefs.getUserInfo(activity);
		// Params: uid, token, the tier's level.
		new InviteAwardTask(this, tier).execute(userInfo[1], userInfo[0], tier.getCount() + "");
	}
}
