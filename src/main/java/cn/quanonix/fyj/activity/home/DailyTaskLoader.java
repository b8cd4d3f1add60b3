/*
 * Fetches the daily-task state for one action off the UI thread and redraws the task widgets of
 * the owning MeHomeFragment from the AnimationConfig reply. The mode given by the caller decides
 * how a successful reply changes the wealth count and which widgets are hidden. The reply then
 * decides which click listener the refresh icon gets next. Each of those listeners builds a new
 * loader with its own action and mode, so every claim or refresh leads to another fetch and
 * redraw.
 */
package cn.quanonix.fyj.activity.home;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.model.AnimationConfig;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class DailyTaskLoader extends AsyncTask  {
    final MeHomeFragment owner;

    String action;
    /**
     * Selects the post-reply branch: 0 refresh, 1 claim while tasks remain, 2 paid refresh, 3
     * claim of the last task; any other value runs only the shared redraw.
     */
    int mode;

    public DailyTaskLoader(MeHomeFragment owner, String action, int mode) {
        this.owner = owner;
        this.action=action;
        this.mode = mode;
    }

    protected AnimationConfig loadTasks(String... params) {
        // Runs on the background thread; a null return is shown as the network error toast.
        return owner.apiClient.getDayTask(owner.userId, owner.token, action);
    }

    protected void showTaskResult(AnimationConfig result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 1) { // 返回成功
                if(mode==0){//刷新动作
                    // When delay equals repeat, for example 5 and 5, the day's tasks are done and
                    // the task widgets are hidden.
                    if(result.getDelay()==result.getRepeat()){
                        owner.refreshIcon.setVisibility(TextView.INVISIBLE);
                        owner.taskContentText.setText("今日任务已全部完成");
                        owner.taskProgressText.setVisibility(TextView.INVISIBLE);
                        owner.rewardNumText.setVisibility(TextView.INVISIBLE);
                        owner.bonusLayout.setVisibility(TextView.INVISIBLE);
                    }else{
                        owner.taskContentText.setText(result.getLabel());
                    }
                }else if(mode==1){ //领取奖励
                    // Wealth changes only when offset is 1; otherwise only the shared redraw below
                    // runs.
                    if(result.getOffset()==1){
                        owner.rewardCount = owner.rewardCount + result.getHeight();
                        owner.wealthIdText.setText(new StringBuilder().append(owner.rewardCount).toString());
                        owner.taskContentText.setText(result.getLabel());
                    }
                }else if(mode==2){//付费刷新
                    // The cost of 10 is subtracted locally and is not read from the reply.
                    owner.rewardCount = owner.rewardCount -10;
                    owner.wealthIdText.setText(new StringBuilder().append(owner.rewardCount).toString());
                    owner.taskContentText.setText(result.getLabel());
                }else if(mode==3){//领取最后一个任务的奖励
                    // Unlike mode 1, height is added here without checking offset.
                    owner.rewardCount = owner.rewardCount + result.getHeight();
                    owner.wealthIdText.setText(new StringBuilder().append(owner.rewardCount).toString());
                    owner.refreshIcon.setVisibility(TextView.INVISIBLE);
                    owner.taskContentText.setText("今日任务已全部完成");
                    owner.taskProgressText.setVisibility(TextView.INVISIBLE);
                    owner.rewardNumText.setVisibility(TextView.INVISIBLE);
                    owner.bonusLayout.setVisibility(TextView.INVISIBLE);
                }
                // Shared redraw for every successful mode, run after the mode branch so the
                // counters show this reply.
                owner.taskTodayText.setText("今日任务("+result.getDelay()+"/"+result.getRepeat()+")");
                owner.taskProgressText.setText("进度：("+result.getWeight()+"/"+result.getDepth()+")");
                owner.rewardNumText.setText(new StringBuilder().append(result.getHeight()).toString());
                //领取奖励样式
                int k = result.getDelay();
                // Full progress turns the icon into a claim button: delay 2 and repeat 5 gives 3 <
                // 5 and picks ClaimRewardListener (mode 1); delay 4 and repeat 5 picks
                // ClaimBonusListener (mode 3).
                if(result.getWeight()==result.getDepth()){
                    if(((k+1)<result.getRepeat())){
                        owner.refreshIcon.setImageResource(R.drawable.me_fragment_baohe_image);
                        owner.refreshIcon.setOnClickListener(new ClaimRewardListener(this));
                    }else{
                        owner.refreshIcon.setImageResource(R.drawable.me_fragment_baohe_image);
                        owner.refreshIcon.setOnClickListener(new ClaimBonusListener(this));
                    }
                }else{//刷新样式
                    // A positive timeout gives the refresh in mode 0; otherwise the other icon is
                    // shown and the listener depends on wealth.
                    if(result.getTimeout()>0){
                        owner.refreshIcon.setImageResource(R.drawable.me_fragment_mianfei_shuaxin_image);
                        owner.refreshIcon.setOnClickListener(new RefreshTaskListener(this));
                    }else{
                        owner.refreshIcon.setImageResource(R.drawable.me_fragment_shuaxin_image);
                        // Wealth must be greater than 10, so at exactly 10 the insufficient-wealth
                        // listener is attached.
                        if(owner.rewardCount>10){
                            owner.refreshIcon.setOnClickListener(new RefreshTaskWithCostListener(this));
                        }else{
                            owner.refreshIcon.setOnClickListener(new InsufficientWealthListener(this));
                        }
                    }
                }
            } else if (result.getCode() == -1) {
                // Code -1 hands off to the login-invalid handling instead of touching the widgets.
                ScreenUtils.handleLoginInvalid(owner.getActivity());
            } else {
                // 数据读取失败
                ToastUtils.showText(owner.getActivity(), result.getMessage());
            }
        } else {
            // 数据读取失败
            ToastUtils.showTextRes(owner.getActivity(), R.string.network_error);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds because every caller executes with new String[0], so the varargs array is
        // a String[].
        return loadTasks((String[])params);
    }

    @Override
    protected void onPostExecute(Object r) {
        showTaskResult ((AnimationConfig)r);
    }
}
