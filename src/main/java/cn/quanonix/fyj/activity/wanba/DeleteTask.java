/*
 * Deletes one show post by targetId through the activity's loader in the background, then on the
 * UI thread dismisses the loading indicator and reports the outcome. Code 1 only shows a success
 * toast and updates no list here; -1 goes to the login-expired handler, other codes show the
 * server message, and a null response shows the network error.
 */
package cn.quanonix.fyj.activity.wanba;

import android.os.AsyncTask;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class DeleteTask extends AsyncTask {
   final XuanTieXiangQingActivity activity;
   int pageIndex;
   int targetId;

   public DeleteTask(XuanTieXiangQingActivity activity, int targetId, int pageIndex) {
      this.activity = activity;
      this.targetId = targetId;
      this.pageIndex = pageIndex;
   }

   protected Object requestDelete(String... params) {
      // The stored user values go in the order [1], [0] here, the reverse of the order CollectTask
      // and ReportTask use.
      return this.activity.loader.deleteShowPost(UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[1], UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[0], this.targetId + "");
   }

   @Override
   protected Object doInBackground(Object... params) {
      return this.requestDelete((String[])params);
   }

   @Override
   protected void onPostExecute(Object response) {
      ToastUtils.dismissLoading();
      if(response != null && response instanceof ResultInfo) {
         ResultInfo result = (ResultInfo)response;
         if(result.getCode() == 1) {
            ToastUtils.showToast(this.activity.getApplicationContext(), "删除成功!");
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
