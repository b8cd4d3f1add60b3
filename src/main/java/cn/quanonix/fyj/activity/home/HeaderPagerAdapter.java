/*
 * Supplies the two pages of the profile header pager. As each page is built, its views are bound
 * into fields of the owning MeFragment so other code can fill them later. Page 0 holds the avatar
 * and the nickname, coin, level and experience views. Page 1 holds the introduction, id and two
 * other text views. Every page starts with placeholder text, and each page routes taps to
 * ProfilePageClickListener, while only the avatar opens the picture viewer.
 */
package cn.quanonix.fyj.activity.home;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.view.viewutils.CircleImageView;

/**
 * 个人资料头部分页切换数据适配器
 */
class HeaderPagerAdapter extends PagerAdapter {

    /**
     * Holds the most recently built page; instantiateItem adds it and destroyItem removes it.
     */
    private View currentView;
    final MeFragment fragment;
    private LayoutInflater inflater;

    public HeaderPagerAdapter(MeFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater
                .from(fragment.getActivity());
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two branches in instantiateItem.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page view is its own key, so a view matches a key only when they are the same
        // object.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position == 0) {
            // Inflated without a parent because the view is added to the pager explicitly at the
            // end of this method.
            View v = inflater.inflate(R.layout.person_header, null);
            currentView = v;

            fragment.avatar = (CircleImageView) currentView.findViewById(R.id.circleImageView1);
            // The border colour is read as a string from a colour resource and parsed, and it is
            // applied both through setBorder and through setBorderColor. The border width is 1 dp
            // converted to pixels for this screen.
            fragment.avatar.setBorder(true, 10.0F, Color.parseColor(fragment.getString(R.color.user_head_one_border)));
            fragment.avatar.setBorderWidth(ScreenUtils.dpToPx(fragment.context, 1.0F));
            fragment.avatar.setBorderColor(Color.parseColor(fragment.getString(R.color.user_head_one_border)));
            fragment.coinsText = (TextView) currentView
                    .findViewById(R.id.pc_layout_jftext);
            fragment.signatureText = (TextView) currentView.findViewById(R.id.pc_layout_level);
            fragment.sexIcon = (ImageView) currentView.findViewById(R.id.pc_layout_sexIcon);
            fragment.expBar = currentView.findViewById(R.id.level_probarPro);
            fragment.progressText = (TextView) currentView.findViewById(R.id.progressTxt);
            // Placeholders until real data is bound: signatureText shows " 1" and the coin label
            // is followed by 0.
            fragment.signatureText.setText(" " + 1);
            fragment.coinsText
                    .setText(fragment.getString(R.string.person_center_coins)
                            + 0);

            fragment.nicknameText = (TextView) currentView
                    .findViewById(R.id.pc_layout_idtext);
            fragment.nicknameText.setText("");
            // 设置头像点击监听器
            fragment.avatar.setOnClickListener(
                    new HeadImageClickListener(this));
        } else if (position == 1) {
            View v = inflater.inflate(
                    R.layout.geren_ziliao_pager_view, null);
            currentView = v;
            fragment.introText = (TextView) currentView
                    .findViewById(R.id.ziliao_descreption);
            // Page 1 placeholders: "..." for the introduction, the id label followed by 0, and the
            // "other" string for infoText and birthdayText.
            fragment.introText.setText("...");
            fragment.fyidText = (TextView) currentView
                    .findViewById(R.id.geren_id_text);
            fragment.fyidText.setText(
                    fragment.getString(R.string.fyid) + 0);
            fragment.infoText = (TextView) currentView
                    .findViewById(R.id.dizhi_text);
            fragment.infoText.setText(fragment.getString(R.string.other));
            fragment.birthdayText = (TextView) currentView
                    .findViewById(R.id.xingzuo_text);
            fragment.birthdayText.setText(fragment.getString(R.string.other));

        }

        /** 监听切换页面的点击，用于换头像 */
        currentView
                .setOnClickListener(new ProfilePageClickListener(this));

        ((ViewPager) container).addView(currentView);
        // Returning the view itself satisfies the identity check in isViewFromObject.
        return currentView;
    }

    /**
     * Removes the view held in currentView; the position and object arguments are not used.
     */
    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView(currentView);
    }

}
