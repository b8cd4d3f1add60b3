/*
 * Keeps one fragment per tab in a container and switches between them when a RadioGroup button is
 * checked. The constructor adds only the starting fragment; the others are added the first time
 * their tab is chosen. A switch pauses the current fragment, resumes or adds the new one, and
 * shows it while hiding the rest. Each transaction slides left or right by comparing the new index
 * with currentIndex. The RadioGroup's child order must match the fragment list order, because a
 * checked button's child index selects the fragment.
 */
package cn.quanonix.fyj.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import cn.quanonix.fyj.R;

import java.util.List;

/**
 * TabFragment 加载器与切换器
 * 
 */
@SuppressLint("NewApi")
public class TopTabController implements RadioGroup.OnCheckedChangeListener {

    /** TabFragment 列表 */
    private List fragments;

    /** TabFragment 依附的 Activity */
    private FragmentActivity activity;

    /** TabFragment 的导航栏 */
    private RadioGroup tabGroup;

    /** 初始选项卡下标 */
    private int initialIndex;

    /** 当前选项卡下标 */
    private int currentIndex;

    /** fragment容器id */
    private int containerId;

    /** 选项卡切换事件监听器钩子 */
    private TabSwitchListener tabSwitchListener;

    /**
     * 构造函数
     * 
     * @param activity
     *            TabFragment 依附的 Activity
     * @param fragments
     *            TabFragment 列表
     * @param containerId
     *            容器id
     * @param tabGroup
     *            TabFragment 的导航栏
     * @param initialIndex
     *            初始选项卡下标
     */
    public TopTabController(FragmentActivity activity, List fragments,
			int containerId, RadioGroup tabGroup, int initialIndex) {

        this.fragments = fragments;
        this.tabGroup = tabGroup;
        this.activity = activity;
        this.containerId = containerId;
        this.initialIndex = initialIndex;
        // Only one fragment is added here. currentIndex is not set in the constructor and keeps
        // its default of 0.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        // 加载初始 TabFragment
        if (initialIndex != 0) {
            // Both branches add fragments.get(initialIndex), since the else branch runs only when
            // initialIndex is 0.
            transaction.add(containerId, (Fragment) fragments.get(initialIndex));
        } else {
            transaction.add(containerId, (Fragment) fragments.get(0));
        }

        transaction.commit();

        // 设置导航栏监听器
        tabGroup.setOnCheckedChangeListener(this);

    }

    /**
     * 选择选项卡
     * 
     * @param position
     *            选项卡下标
     */
    private void selectTab(int position) {
        // Each fragment gets its own transaction: the chosen one is shown and every other one is
        // hidden.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = (Fragment) fragments.get(i);
            // Called before currentIndex is updated, so every transaction in this loop uses the
            // direction from the previous tab to the new one.
            FragmentTransaction transaction = beginTabTransaction(position);
            if (position == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        // Updated after the loop; moving it earlier would make every animation take the else
        // branch.
        currentIndex = position;
    }

    /**
     * 开始选项卡切换事务
     * 
     * @param position
     *            选项卡下标
     * @return 选项卡切换事务
     */
    private FragmentTransaction beginTabTransaction(int position) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

        // 设置动画
        if (position > currentIndex) {
            // For example, going from index 0 to 2 slides the new tab in from the right; going
            // from 2 to 0, or staying on 2, slides it in from the left.
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
        }

        return ft;
    }

    /**
     * 获取当前的TabFragment
     * 
     * @return 当前的TabFragment
     */
    public Fragment currentFragment() {
        // Returns the fragment at currentIndex.
        return (Fragment) fragments.get(currentIndex);
    }

    /**
     * 设置选项卡切换事件监听器
     * 
     * @param tabSwitchListener
     *            选项卡切换事件监听器
     */
    public void setTabSwitchListener(TabSwitchListener tabSwitchListener) {
        this.tabSwitchListener = tabSwitchListener;
    }

    @Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The child index of the checked button is used as the fragment index.
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            if (tabGroup.getChildAt(i).getId() == checkedId) {

                Fragment fragment = (Fragment) fragments.get(i);
                // Built before selectTab changes currentIndex, so its animation direction compares
                // against the old tab.
                FragmentTransaction ft = beginTabTransaction(i);

                // 先通知当前 TabFragment
                currentFragment().onPause();

                // 新 TabFragment 已添加则通知它，否则添加到容器
                if (fragment.isAdded()) {
                    // A fragment already added only gets onResume; one never added is added to the
                    // container in ft instead.
                    fragment.onResume();
                } else {
                    ft.add(containerId, fragment);
                }

                // The show and hide transactions are committed inside selectTab, before ft, which
                // may carry the add, is committed on the next line.
                selectTab(i);
                ft.commit();

                // The hook is optional; with none set, a switch only changes fragments.
                if (tabSwitchListener != null) {
                    tabSwitchListener.onTabSelected(group, checkedId, i);
                }

            }
        }
    }

}
