package cn.quanonix.fyj.adapter;

import android.widget.RadioGroup;

/**
 * 选项卡切换事件监听器
 * 
 */
public class TabSwitchListener {

    /**
     * 选项卡选择事件
     * 
     * @param group
     *            选项卡组
     * @param checkedId
     *            选项卡Id
     * @param position
     *            选项卡下标
     */
    public void onTabSelected(RadioGroup group, int checkedId, int position) {

    }

}
