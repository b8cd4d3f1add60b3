/*
 * Renders a ranking list of GradeRecord entries, each with avatar, position, nickname, sex icon,
 * level badge, score and a praise button. Sizes are computed once from the screen width in the
 * constructor and applied to the recycled LevelViewHolder views on every bind. The row whose name
 * equals userInfo[1] hides the praise button and gets its own background. Praise taps go through
 * PraiseClickListener2 to praise(), which starts PraiseTask3. That task updates the record, then
 * calls back into the LevelRankFragment and this adapter.
 */
package cn.quanonix.fyj.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.activity.home.LevelRankFragment;
import cn.quanonix.fyj.model.GradeRecord;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class LevelListAdapter extends BaseAdapter {
    private float contentWidth;
    /**
     * Cached user info read once in initSizes; index 1 is matched against row names and passed to
     * PraiseTask3 along with index 0.
     */
    String[] userInfo;
    Context context;
    ArrayList items;
    LevelRankFragment listener;
    /**
     * Base unit in pixels, one tenth of the screen size's first element; the other sizes are
     * multiples of it.
     */
    private int itemSize;
    private int levelsWidth;
    private int avatarSize;

    public LevelListAdapter(Context context, ArrayList items, LevelRankFragment listener) {

        this.context = context;
        this.items = items;
        this.listener = listener;
        initSizes();

    }

    /**
     * The context must be an Activity, because the screen size call casts it; a different context
     * throws ClassCastException while the adapter is being built.
     */
    private void initSizes() {
        itemSize = (int) (ScreenUtils.getScreenSize((Activity) context)[0] / 10.0);
        // For a first screen-size value of 1080: itemSize 108, avatarSize (int)(108 × 1.8) = 194,
        // levelsWidth 540, and contentWidth is 540 minus the pixel result of dipToPx(context, 50).
        avatarSize = (int) ((itemSize) * 1.8f);
        levelsWidth = (itemSize * 5);
        contentWidth = (itemSize * 5) - ScreenUtils.dipToPx(context, 50) * 1.0f;
        userInfo = UserInfoPrefs.getUserInfo(context);
    }

    /**
     * State 0 shows the not-yet-praised icon; any other value shows the praised icon.
     */
    private void setPraiseIcon(TextView praiseButton, int state) {
        if (state == 0) {
            praiseButton.setBackgroundResource(R.drawable.mobai_icon);
        } else {
            praiseButton.setBackgroundResource(R.drawable.yimobai_icon);
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LevelViewHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.coinlist_item, null);

            holder = new LevelViewHolder();

            holder.avatar = (CircleImageView) convertView
                    .findViewById(R.id.levellist_avatar);
            holder.orderText = (TextView) convertView
                    .findViewById(R.id.leverlistOrderText);
            holder.nickText = (TextView) convertView
                    .findViewById(R.id.levellist_item_nickText);
            holder.scoreText = (TextView) convertView
                    .findViewById(R.id.taren_zuori_jifen_tv);
            holder.levelText = (TextView) convertView
                    .findViewById(R.id.level_vip);
            holder.praiseButton = (TextView) convertView
                    .findViewById(R.id.levellist_item_btnMobai);
            holder.sexIcon = (ImageView) convertView
                    .findViewById(R.id.levellist_item_sexicon);
            holder.levelsLayout = convertView.findViewById(R.id.levelsLayout);
            holder.borderLayout = (RelativeLayout) convertView.findViewById(R.id.item_border_layout);
            holder.contentLayout= (RelativeLayout) convertView.findViewById(R.id.contentLayout);
            holder.crownIcon=(ImageView) convertView.findViewById(R.id.touguan_iv);
            holder.vipIcon=(ImageView)convertView.findViewById(R.id.vip_iv);

            convertView.setTag(holder);

        } else {
            holder = (LevelViewHolder) convertView.getTag();
        }
        // Layout sizes are written into the existing params on every bind; recycled rows already
        // carry them, so this only repeats the same values.
        holder.avatar.getLayoutParams().width = avatarSize;
        holder.avatar.getLayoutParams().height = avatarSize;
        holder.orderText.getLayoutParams().width = itemSize;
        holder.orderText.getLayoutParams().height = itemSize;
        holder.levelsLayout.getLayoutParams().width = levelsWidth;
        GradeRecord restfulGrade = (GradeRecord) items.get(position);
        String userCode = restfulGrade.getMaskedCode();
        // Both branches set orderText visible again, so the switch below can hide it for the top
        // three without a recycled row keeping a stale state.
        if (restfulGrade.getName().equals(userInfo[1])) {
            holder.praiseButton.setVisibility(View.GONE);
            holder.orderText.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundResource(R.drawable.wo_paihangbang_icon);
        } else {
            holder.orderText.setVisibility(View.VISIBLE);
            holder.praiseButton.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundResource(R.drawable.xiaoxi_home_item_image);
        }
        // An empty masked code skips the avatar load and shows the default avatar.
        if (!userCode.equals("")) {
            ImageLoaderHelper.displayAvatarWithListener(holder.avatar, userCode);
        } else {
            // Cancelling stops an earlier load queued for this recycled avatar from overwriting
            // the default image.
            ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
            holder.avatar.setImageResource(R.drawable.avatar_default_man);
        }
        holder.avatar.setBorderWidth(4);
        // The border colour comes from the record's count through ScreenUtils, and the border
        // width 4 is reapplied each time.
        holder.avatar.setBorderColor(ScreenUtils.getLevelBorderColor(restfulGrade.getCount(),context));
        // The listener carries this row's name as the user id for the profile tap.
        holder.avatar.setOnClickListener(new AvatarClickListener2(this, restfulGrade.getName()));

        // The first three positions hide the number and get their own frame and crown drawables.
        // Later rows show position + 1 (position 3 shows "4"), clear the frame and hide the crown,
        // so recycled rows lose any top-three styling.
        switch (position) {
            case 0:
                holder.orderText.setVisibility(View.GONE);
                holder.borderLayout.setBackgroundResource(R.drawable.jinkuang_icon);
                holder.crownIcon.setBackgroundResource(R.drawable.jinguan_icon);
                holder.crownIcon.setVisibility(View.VISIBLE);

                break;
            case 1:
                holder.orderText.setVisibility(View.GONE);
                holder.borderLayout.setBackgroundResource(R.drawable.yinkuang_icon);
                holder.crownIcon.setBackgroundResource(R.drawable.yinguan_icon);
                holder.crownIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.orderText.setVisibility(View.GONE);
                holder.borderLayout.setBackgroundResource(R.drawable.tongkuang_icon);

                holder.crownIcon.setBackgroundResource(R.drawable.tongguan_icon);
                holder.crownIcon.setVisibility(View.VISIBLE);
                break;
            default:
                holder.orderText.setBackgroundResource(R.drawable.trans_bg);
                holder.orderText.setText((position + 1) + "");
                holder.borderLayout.setBackgroundResource(0);
                holder.crownIcon.setVisibility(View.INVISIBLE);
                break;
        }
        holder.nickText.setText(restfulGrade.getRemark());
        // A score of 1 selects the man icon; every other value, 0 included, selects the woman
        // icon.
        if (restfulGrade.getScore() == 1) {
            holder.sexIcon.setImageResource(R.drawable.sex_man_icon);
        } else {
            holder.sexIcon.setImageResource(R.drawable.sex_woman_icon);
        }
        // Captured as bound; the click listener decides from this snapshot, not from the record at
        // tap time.
        final int praiseState = restfulGrade.getWeight();
        setPraiseIcon(holder.praiseButton, praiseState);
        // A rank of 0 hides the level badge but keeps its space, since INVISIBLE is used rather
        // than GONE.
        if (restfulGrade.getRank() != 0) {
            holder.levelText.setText(restfulGrade.getRank() + "");
            holder.levelText.setVisibility(View.VISIBLE);
        } else {
            holder.levelText.setVisibility(View.INVISIBLE);
        }

        holder.praiseButton.setOnClickListener(new PraiseClickListener2(this, praiseState, position, restfulGrade.getName()));
        holder.scoreText.setText(restfulGrade.getGradeLevel() + "");

        convertView.setBackgroundColor((context.getResources().getColor(R.color.faxian_background)));
        return convertView;
    }

    /**
     * Checks the network before starting PraiseTask3; without a connection only an error toast is
     * shown and no request is sent.
     */
    final void praise(boolean isPraise, String userId, int position) {
        if (ScreenUtils.isNetworkAvailable(context)) {
            new PraiseTask3(this, isPraise, userId, position).execute(new String[0]);
        } else {
            ToastUtils.showToast(context, R.string.network_error);
        }
    }
}
