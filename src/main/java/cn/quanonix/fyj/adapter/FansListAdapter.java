/*
 * Binds a list of TransactionRecord entries to fan rows, each with an avatar, sex icon, nickname,
 * description and follow button. getView recycles rows through FansViewHolder and attaches a new
 * AvatarClickListener and FollowButtonClickListener on each bind. The follow listener calls
 * requestFollow, which starts a FollowTask2 that writes the new status into items and refreshes
 * the list. Column and avatar sizes are computed once from the screen width, so the context has to
 * be an Activity.
 */
package cn.quanonix.fyj.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.TransactionRecord;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FansListAdapter extends BaseAdapter {
    
    Context context;
    /**
     * Holds TransactionRecord objects; FollowTask2 writes to whatever entry sits at its captured
     * position when it finishes.
     */
    ArrayList items;
    private int columnWidth;
    private int avatarSize;
    /**
     * Compared against each row's source account to tell the user's own row apart.
     */
    String currentUserId;

    public FansListAdapter(Context context,
            ArrayList items, String currentUserId) {
        this.context = context;
        this.items = items;
        this.currentUserId = currentUserId;
        computeSizes();
    }
    
    /**
     * Example: a 1080 px wide screen gives columnWidth 216 and avatarSize 216 / 2.0 * 1.8 = 194.4,
     * truncated to 194.
     */
    private void computeSizes() {
        columnWidth = (int) ((ScreenUtils.getScreenSize((Activity) context)[0])/5.0);
        avatarSize = (int) (columnWidth/2.0*1.8f);
    }

    private void setFollowBackground(TextView button, int status) {
        
        // A status of 0 means not yet followed; any other value shows the unfollow background.
        if (status == 0) // Follow
            button.setBackgroundResource(R.drawable.follow_bg_selector);
        else // Now you followed
            button.setBackgroundResource(R.drawable.quxiaoguanzhu);
    }

    /**
     * A type of true requests a follow and false an unfollow; with no network nothing is sent and
     * no message is shown.
     */
    final void requestFollow(boolean type, String authorId, int position) {
        
        if (ScreenUtils.isNetworkAvailable(context))
            new FollowTask2(this, type, authorId, position).execute(new String[0]);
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
        FansViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fans_list_item, null);

            holder = new FansViewHolder(this);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.fans_avatar);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.fans_sex_icon);
            holder.followButton = (TextView) convertView.findViewById(R.id.fans_item_btnfollow);
            holder.nickname = ((TextView) convertView.findViewById(R.id.fans_nickname));
            holder.description = ((TextView) convertView.findViewById(R.id.fans_descreption));
            convertView.setTag(holder);
        }
        else {
            holder = (FansViewHolder) convertView.getTag();
        }
        
        convertView.setBackgroundColor(Color.parseColor(context.getString(R.color.find_item_color)));

        TransactionRecord action = (TransactionRecord) items.get(position);
        
        // The avatar is square at avatarSize, the left column takes columnWidth, and the content
        // area matches the avatar height.
        holder.avatar.getLayoutParams().width = avatarSize;
        holder.avatar.getLayoutParams().height = avatarSize;
        convertView.findViewById(R.id.layout1).getLayoutParams().width = columnWidth;
        convertView.findViewById(R.id.contentLayout).getLayoutParams().height = avatarSize;
        
        ImageLoaderHelper.displayImage(holder.avatar,action.getAccountNo());
        
        String avatarUrl = action.getMaskedAccountNo();
        if (!avatarUrl.equals(""))
            ImageLoaderHelper.displayAvatarWithListener(holder.avatar, avatarUrl);
        else {
            // Cancelling the pending load keeps a late image from an earlier bind of this recycled
            // view from replacing the default avatar.
            ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
            holder.avatar.setImageResource(R.drawable.avatar_default_man);
        }
        
        holder.avatar.setBorderWidth(4);
        holder.avatar.setBorderColor(
                Color.parseColor(context.getString(R.color.user_head_one_border)));
        
        // The border color comes from the record's type through ScreenUtils.getLevelColor.
        holder.avatar.setBorderColor(ScreenUtils.getLevelColor(action.getType(), context));
        // getSourceAccount is the id used for the profile link, the own-row check and the follow
        // request.
        holder.avatar.setOnClickListener(new AvatarClickListener(this, action.getSourceAccount(), position));
        
        holder.description.setText(action.getCurrency());
        holder.nickname.setText(action.getMemo());
        
        // Hides the follow button on the user's own row and shows it again on every other row,
        // so a recycled row that was hidden does not stay hidden.
        if (action.getSourceAccount().equals(currentUserId))
            holder.followButton.setVisibility(View.INVISIBLE);
        else {
            holder.followButton.setVisibility(View.VISIBLE);
            setFollowBackground(holder.followButton, action.getStatus());
        }
        
        // The listener captures the status at bind time; once FollowTask2 updates items and calls
        // notifyDataSetChanged, the rebind attaches a listener with the new status.
        holder.followButton.setOnClickListener(
                new FollowButtonClickListener(this, action.getStatus(), position, action.getSourceAccount()));
        
        holder.sexIcon.setVisibility(View.VISIBLE);
        // An amount of 1 shows the male icon; any other value shows the female icon.
        if(action.getAmountCents()==1){
            holder.sexIcon.setImageResource(R.drawable.sex_man_icon);
        }else{
            holder.sexIcon.setImageResource(R.drawable.sex_woman_icon);
        }
        convertView.setBackgroundColor(context.getResources().getColor(R.color.faxian_background));
        
        return convertView;
    }
}
