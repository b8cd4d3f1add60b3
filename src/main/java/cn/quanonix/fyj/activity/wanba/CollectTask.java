/*
 * Sends a collect or uncollect request for one item in the background and, on the UI thread,
 * reports the result and changes the label of the button that started it. The request is built
 * from collectId, action and the two stored user values through the activity's loader, and the
 * execute arguments are ignored. Result code 1 is success, -1 goes to the login-expired handler,
 * any other code shows the server message, and a null or non-ResultInfo response shows the network
 * error.
 */
package cn.quanonix.fyj.activity.wanba;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class CollectTask extends AsyncTask {
   String action;
   TextView collectButton;
   int collectId;
   final XuanTieXiangQingActivity activity;

   public CollectTask(XuanTieXiangQingActivity activity, int collectId, String action, TextView collectButton) {
      this.activity = activity;
      this.collectId = collectId;
      this.action = action;
      this.collectButton = collectButton;
   }

   protected Object requestCollect(String... params) {
      return this.activity.loader.collect(UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[0], UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[1], this.collectId + "", this.action);
   }

   @Override
   protected Object doInBackground(Object... params) {
      return this.requestCollect((String[])params);
   }

   @Override
   protected void onPostExecute(Object response) {
      ToastUtils.dismissLoading();
      if(response != null && response instanceof ResultInfo) {
         ResultInfo result = (ResultInfo)response;
         if(result.getCode() == 1) {
            // Matching ignores case, so "delete" or "DELETE" counts as uncollect; any other action
            // value is treated as a collect.
            if(this.action.equalsIgnoreCase("delete")) {
               ToastUtils.showToast(this.activity.getApplicationContext(), "取消收藏成功!");
               this.collectButton.setText(R.string.shoucang);
            } else {
               ToastUtils.showToast(this.activity.getApplicationContext(), "收藏成功!");
               this.collectButton.setText(R.string.quxiaoshoucang_text);
            }
         } else if(result.getCode() == -1) {
            ScreenUtils.handleLoginExpired(this.activity.getApplicationContext());
         } else {
            ToastUtils.showToast(this.activity.getApplicationContext(), result.getMessage());
         }
      } else {
         ToastUtils.showToast(this.activity.getApplicationContext(), R.string.network_error);
      }

   }
}
