/*
 * Reports one show post by targetId in the background through the activity's loader, then on the
 * UI thread dismisses the loading indicator and shows the outcome. The stored user values go in
 * the order [0], [1], as in CollectTask. Code 1 shows a success toast, -1 goes to the
 * login-expired handler, other codes show the server message, and a null or non-ResultInfo
 * response shows the network error.
 */
package cn.quanonix.fyj.activity.wanba;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class ReportTask extends AsyncTask {
   final XuanTieXiangQingActivity activity;
   int targetId;

   public ReportTask(XuanTieXiangQingActivity activity, int targetId) {
      this.activity = activity;
      this.targetId = targetId;
   }

   protected Object requestReport(String... params) {
      return this.activity.loader.reportShowPost(UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[0], UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[1], this.targetId + "");
   }

   @Override
   protected Object doInBackground(Object... params) {
      return this.requestReport((String[])params);
   }

   @Override
   protected void onPostExecute(Object response) {
      ToastUtils.dismissLoading();
      if(response != null && response instanceof ResultInfo) {
         ResultInfo result = (ResultInfo)response;
         if(result.getCode() == 1) {
            ToastUtils.showToast(this.activity.getApplicationContext(), "举报成功!");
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
