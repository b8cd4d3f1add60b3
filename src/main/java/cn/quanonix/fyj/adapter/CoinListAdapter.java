/*
 * Binds a ranked list of ConnectionConfig items to rows showing an avatar, a rank number or a
 * top-three frame and badge, a progress bar, a level number, a sex icon and an action button.
 * Pixel sizes come from the screen width once, in the constructor, and are reapplied to every row
 * in getView. The row whose host equals the stored user's host gets its own background and no
 * action button. Taps on the avatar and the button go to RankClickListener and ItemClickListener,
 * which receive this adapter; requestLevelList starts a LevelUpTask only when the network is
 * connected.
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
import cn.quanonix.fyj.activity.home.CoinRankFragment;
import cn.quanonix.fyj.model.ConnectionConfig;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CoinListAdapter extends BaseAdapter
{
    Context context;

    /**
     * Raw list whose elements getView casts to ConnectionConfig, so it must hold only that type.
     */
    ArrayList items;

    CoinRankFragment fragment;

    private float barWidth;

    private int itemSize;

    private int avatarSize;

    private int levelsWidth;

    /**
     * Read from UserInfoPrefs in initSizes; getView compares index 1 with each item's host.
     */
    String[] userInfo;

    public CoinListAdapter(Context context, ArrayList items,
            CoinRankFragment coinrankfragment)
    {
        this.context = context;
        this.items = items;
        fragment = coinrankfragment;
        // initSizes casts context to Activity, so the adapter must be built with an Activity
        // context.
        initSizes();
    }

    private void initSizes()
    {
        // One tenth of the screen width; for example, 1080 px gives 108.
        itemSize = (int) (ScreenUtils.getScreenSize((Activity) context)[0] / 10.0);
        // 1.8 times itemSize: 108 gives 194, because 194.4 is truncated.
        avatarSize = (int) (itemSize * 1.8f);

        // Five item widths: 108 gives 540.
        levelsWidth = itemSize * 5;
        // Three and a half item widths less 50 dp: with itemSize 108 and dpToPx(50) returning 150,
        // this is 378 - 150 = 228.
        barWidth = (float) (itemSize * 3.5 - ScreenUtils.dpToPx(context,
                50.0F));
        // Read once, so a later change to the stored user info is not seen until a new adapter is
        // built.
        userInfo = UserInfoPrefs.getUserInfo(context);
    }

    private void setRankBadge(TextView rankBtn, int ranking)
    {
        // A ranking of 0 selects mobai_icon; any other value selects yimobai_icon.
        if (ranking == 0)
        {
            rankBtn.setBackgroundResource(R.drawable.mobai_icon);
        }
        else
        {
            rankBtn.setBackgroundResource(R.drawable.yimobai_icon);
        }
    }

    final void requestLevelList(boolean isOtherPerson, String addressHost,
            int ranking)
    {
        // With no connection, only a toast is shown and no task starts.
        if (ScreenUtils.isNetworkConnected(context))
        {
            // The empty array is the only execute argument; the task gets its inputs from the
            // constructor.
            new LevelUpTask(this, isOtherPerson, addressHost, ranking)
                    .execute(new String[0]);
        }
        else
        {
            ToastUtils.showToast2(context,
                    R.string.network_error);
        }
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup)
    {
        RankViewHolder holder;
        // A new row is inflated and its views cached in a RankViewHolder; a recycled row gets its
        // holder back from the tag.
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(
                    R.layout.levellist_item, null);
            holder = new RankViewHolder();
            holder.avatar = (CircleImageView) view
                    .findViewById(R.id.levellist_avatar);
            holder.nameText = (TextView) view
                    .findViewById(R.id.leverlistOrderText);
            holder.scoreText = (TextView) view
                    .findViewById(R.id.levellist_item_nickText);
            holder.levelText = (TextView) view.findViewById(R.id.levelText);
            holder.rankText = (TextView) view
                    .findViewById(R.id.levellist_item_btnMobai);
            holder.middleLine = view.findViewById(R.id.level_probarPro);
            holder.bottomLine = view.findViewById(R.id.level_probarMax);
            holder.expText = (TextView) view.findViewById(R.id.progressTxt);
            holder.icon = (ImageView) view
                    .findViewById(R.id.levellist_item_sexicon);
            holder.topLine = view.findViewById(R.id.levelsLayout);
            holder.leftPanel = (RelativeLayout) view
                    .findViewById(R.id.item_border_layout);
            holder.rightPanel = (RelativeLayout) view
                    .findViewById(R.id.contentLayout);

            holder.badge = (ImageView) view.findViewById(R.id.touguan_iv);
            holder.crown = (ImageView) view.findViewById(R.id.vip_iv);
            // The tag stores the holder so recycled rows can skip the findViewById calls.
            view.setTag(holder);

        }
        else
        {
            holder = (RankViewHolder) view.getTag();
        }

        // Sizes are set on every bind, for new and recycled rows alike.
        holder.avatar.getLayoutParams().width = avatarSize;
        holder.avatar.getLayoutParams().height = avatarSize;
        holder.nameText.getLayoutParams().width = itemSize;
        holder.nameText.getLayoutParams().height = itemSize;
        holder.topLine.getLayoutParams().width = levelsWidth;

        final ConnectionConfig item = (ConnectionConfig) items
                .get(position);

        // getMaskedToken supplies the avatar image URL.
        String avatarUrl = item.getMaskedToken();

        // The current user's row hides the action button. Both branches set nameText visible
        // again, because the switch below hides it for positions 0 to 2 and a recycled row may
        // still carry that state.
        if (item.getHost().equals(userInfo[1]))
        {
            holder.rankText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.rightPanel
                    .setBackgroundResource(R.drawable.wo_paihangbang_icon);
        }
        else
        {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rightPanel
                    .setBackgroundResource(R.drawable.xiaoxi_home_item_image);
        }
        // An empty avatar URL skips loading and shows the default avatar.
        if (!avatarUrl.equals(""))
        {
            ImageLoaderHelper.displayAvatarWithListener(holder.avatar,
                    avatarUrl);
        }
        else
        {
            // Cancels any pending load on this ImageView so an earlier row's image cannot replace
            // the default after a recycle.
            ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
            holder.avatar.setImageResource(R.drawable.avatar_default_man);
        }

        holder.avatar.setBorderWidth(4);
        // The border color is derived from the item's getThreads value.
        holder.avatar.setBorderColor(ScreenUtils
                .getHeadBorderColor(item.getThreads(), context));
        
        // A new listener on each bind captures this row's host rather than the host the recycled
        // view showed before.
        holder.avatar
        .setOnClickListener(new RankClickListener(this, item.getHost()));
        
        // Positions 0 to 2 hide the number and set their own frame and badge drawables. Every
        // other position shows its 1-based number, clears the frame with resource 0 and makes the
        // badge invisible, so it still keeps its space. Each branch sets the frame and the badge,
        // so nothing carries over when a row is recycled.
        switch (position)
        {
        case 0:
            holder.nameText.setVisibility(View.GONE);
            holder.leftPanel.setBackgroundResource(R.drawable.jinkuang_icon);
            holder.badge.setBackgroundResource(R.drawable.jinguan_icon);
            holder.badge.setVisibility(View.VISIBLE);
            break;
        case 1:
            holder.nameText.setVisibility(View.GONE);
            holder.leftPanel.setBackgroundResource(R.drawable.yinkuang_icon);
            holder.badge.setBackgroundResource(R.drawable.yinguan_icon);
            holder.badge.setVisibility(View.VISIBLE);
            break;
        case 2:
            holder.nameText.setVisibility(View.GONE);
            holder.leftPanel.setBackgroundResource(R.drawable.tongkuang_icon);
            holder.badge.setBackgroundResource(R.drawable.tongguan_icon);
            holder.badge.setVisibility(View.VISIBLE);
            break;
        default:
            holder.nameText.setBackgroundResource(R.drawable.trans_bg);
            // For example, position 3 shows "4".
            holder.nameText.setText((position + 1) + "");
            holder.leftPanel.setBackgroundResource(0);
            holder.badge.setVisibility(View.INVISIBLE);
            break;
        }

        // The bar maximum comes from getRetries and the current value from getTimeoutMs.
        int max = item.getRetries();
        int current = item.getTimeoutMs();

        holder.bottomLine.getLayoutParams().width = (int) barWidth;
        // The product is a float before the division, so barWidth 228, current 30 and max 120 give
        // 6840 / 120 = 57 px.
        holder.middleLine.getLayoutParams().width = (int) (barWidth * current / max);
        holder.expText.setText(current + "/" + max);

        holder.scoreText.setText(item.getPath());

        // A getMaxSize of 1 selects sex_man_icon; any other value selects sex_woman_icon.
        if (item.getMaxSize() == 1)
        {
            holder.icon.setImageResource(R.drawable.sex_man_icon);
        }
        else
        {
            holder.icon.setImageResource(R.drawable.sex_woman_icon);
        }

        // The same flag picks the button drawable and is handed to ItemClickListener.
        int rank = item.getBufferSize(); // 是否膜拜
        setRankBadge(holder.rankText, rank);
        holder.levelText.setText(item.getPort() + "");

        // The listener captures rank, position and host as they are at bind time.
        holder.rankText.setOnClickListener(new ItemClickListener(this, rank,
                position, item.getHost()));
        // The row background color is reset on every bind.
        view.setBackgroundColor(context.getResources().getColor(
                R.color.faxian_background));
        return view;
    }

}
