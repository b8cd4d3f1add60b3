/*
 * Binds a list of DownloadTask records as comment rows, each showing an avatar, nickname, floor
 * label and either text or a voice clip. Rows are recycled through a CommentViewHolder kept as the
 * view tag, and every bind attaches fresh listeners. Avatar taps open a profile, row taps either
 * open the delete popup or pass the comment to the ItemActionListener, and voice taps go to
 * VoiceClickListener. The mediaPlayer and voice fields hold the single clip and animation now
 * playing, and VoicePlayer and its completion listener share them; stopVoice releases them.
 */
package cn.quanonix.fyj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.model.DownloadTask;
import cn.quanonix.fyj.utils.CountFormatter;
import cn.quanonix.fyj.utils.ImageLoaderHelper;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CommentAdapter extends BaseAdapter {
    /**
     * The list passed in is kept, not copied, so DeleteCommentTask's removals change what the
     * adapter shows; each entry is cast to DownloadTask.
     */
    List comments;
    private LayoutInflater inflater= null;
    private List viewCache = new ArrayList();
    Context context;
    ServerApi apiClient;
    ItemActionListener actionListener;
    //语音播放相关
    public MediaPlayer mediaPlayer = null;
    /**
     * Icon animation of the clip now playing; VoicePlayer sets it and stops it when playback ends
     * or is replaced.
     */
    AnimationDrawable voice;
    /**
     * Compared with each comment's getStartOffset to choose the nickname colour for matching rows.
     */
    private int currentUserId;

    public CommentAdapter(int usourid,Context context, List comments,
                          ItemActionListener listener) {
        this.currentUserId = usourid;
        this.comments = comments;
        inflater=LayoutInflater.from(context);
        this.context = context;
        this.actionListener = listener;
        apiClient = new ServerApi(context);
    }
    /**
     * Does nothing when no player exists; otherwise stops and releases it and clears the
     * VoiceConfig flag, so the next clip starts on a new player.
     */
    public void stopVoice(){
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            VoiceConfig.isPlaying = false;
        }
    }
    /**
     * Shows a cancel/delete popup for comment cid at list position postion; delete runs
     * DeleteCommentTask, and cancel only closes the popup.
     */
    @SuppressLint("NewApi")
    protected void showDeletePopup(View v, int cid, int postion) {
        View popView = LayoutInflater.from(context).inflate(R.layout.xiaoxi_yemian_shanchu_popup, null);
        PopupWindow popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // On older Android versions, outside touches dismiss a PopupWindow only when it has a
        // background, so an empty BitmapDrawable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
            // x is screenWidth/2 - screenWidth/8 in integer steps, so 1080 gives 540 - 135 = 405;
            // y puts the popup one view height above the tapped view's top edge.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, screenWidth/2-screenWidth/8,location[1]-v.getHeight());

        TextView cancel = (TextView)popView.findViewById(R.id.xiaoxi_yemian_cancel);
        cancel.setOnClickListener(new DismissClickListener2(this, popupWindow));

        TextView delete = (TextView)popView.findViewById(R.id.xiaoxi_yemian_shanchu);
        delete.setOnClickListener(new DeleteClickListener3(this, cid, postion, popupWindow));
    }


    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // A new row is inflated and its subviews cached in a holder. A recycled row reuses that
        // holder, so every property set below must be set again on each bind.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.commentlist_listitem, null);
            holder=new CommentViewHolder(this);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.commentlist_listitem_avatar);
            holder.nick = (TextView) convertView.findViewById(R.id.commentlist_listitem_nick);
            holder.comment = (TextView) convertView.findViewById(R.id.commentlist_listitem_comment);
            holder.floor = (TextView) convertView.findViewById(R.id.commentlist_listitem_floor);
            holder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.voice_image_layout);
            holder.voiceLength = (TextView) convertView.findViewById(R.id.voice_length);
            holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.hotgame_listitem_right_layout);
            holder.voiceImage = (ImageView) convertView.findViewById(R.id.voice_image);
            convertView.setTag(holder);
        }else{
            holder =(CommentViewHolder)convertView.getTag();
        }
        DownloadTask comment = (DownloadTask) getItem(position);

//If this comment replies to another user, link the mentioned name in the comment text
        if (comment.getPriority() != 0) {
            // A nonzero getPriority marks a reply, and the text becomes "@", the source nickname,
            // ":" and then the url text.
            String mentionName = "@" + comment.getSource().getNickname()+":"+ comment.getUrl();
            SpannableString ss = new SpannableString(mentionName);
            // The span ends at nickname length + 2 so it covers the "@" and ":" too; nickname "Li"
            // gives "@Li:hi" with the span over 0–4, which is "@Li:".
            ss.setSpan(new MentionSpan(this, comment), 0, comment.getSource().getNickname()
                    .length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // A transparent highlight hides the press colour the clickable span would otherwise
            // show.
            holder.comment.setHighlightColor(Color.TRANSPARENT);
            holder.comment.setText(ss);
            // LinkMovementMethod is what delivers taps to MentionSpan; without it the span is
            // drawn but never gets clicks.
            holder.comment.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.comment.setText(comment.url);
        }
        holder.nick.setText(comment.mimeType);
        // Colour resources are read as strings and parsed, and both branches set a colour, so a
        // recycled row never keeps the other one.
        if(comment.getStartOffset()== currentUserId){
            holder.nick.setTextColor(Color.parseColor(context.getString(R.color.pinglun_louzhu_name_text)));
        } else{
            holder.nick.setTextColor(Color.parseColor(context.getString(R.color.xuantie_name_text_color)));
        }
        // The floor count starts at 1, so position 4 gives "5楼-" followed by getTotalBytes
        // formatted by CountFormatter.
        holder.floor.setText( (position + 1) + "楼" + "-"
                + CountFormatter.format(((DownloadTask)comments.get(position)).getTotalBytes()));
        ImageLoaderHelper.displayAvatar(holder.avatar,((DownloadTask)comments.get(position)).cookie);
        holder.avatar.setBorderWidth(3);
        holder.avatar.setBorderColor(Color.parseColor(context.getString(R.color.user_head_one_border)));
        // This call replaces the fixed border colour set just above with one that ScreenUtils
        // derives from getSpeed.
        holder.avatar.setBorderColor(ScreenUtils.getLevelBorderColor(((DownloadTask)comments.get(position)).getSpeed(),context));
        //评论中有语音时
        if(comment.getFilePath().length()>0){
            // A non-empty file path marks a voice comment: the text is hidden, the length label
            // shows getFileName, and the row background is removed. Both branches set every
            // visibility so recycled rows are reset.
            holder.comment.setVisibility(View.GONE);
            holder.voiceLayout.setVisibility(View.VISIBLE);
            holder.voiceLength.setVisibility(View.VISIBLE);
            holder.voiceLength.setText(comment.getFileName());
            holder.rightLayout.setBackground(null);
        }else{
            holder.voiceLayout.setVisibility(View.GONE);
            holder.voiceLength.setVisibility(View.GONE);
            holder.comment.setVisibility(View.VISIBLE);
            holder.rightLayout.setBackgroundResource(R.drawable.xuantie_comment_item_back_image);
        }
        //播放语音
        holder.voiceLayout.setTag(position);
        // The position tags let AuthorClickListener find this row's comment. Listeners are rebuilt
        // on each bind because the recycled holder may now show a different comment.
        holder.voiceLayout.setOnClickListener(new VoiceClickListener(this,holder.voiceImage, comment));
        holder.avatar.setTag(position);
        holder.avatar.setOnClickListener(new AuthorClickListener(this));
        convertView.setOnClickListener(new CommentClickListener2(this, comment, position));
        // The touch listener only hides the keyboard and does not consume the event, so the click
        // listener above still fires.
        convertView.setOnTouchListener(new CommentTouchListener(this));
        viewCache.add(convertView);
        return convertView;
    }
}
