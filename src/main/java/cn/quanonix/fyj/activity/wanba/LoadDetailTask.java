/*
 * Loads the detail of the activity's postId in the background and, on the UI thread, either
 * reports a failure or fills the activity with the loaded post and items. Code -1 clears the
 * stored user info, opens the login screen and finishes the activity; null shows a network error
 * and any other non-1 code shows the server message.
 */
package cn.quanonix.fyj.activity.wanba;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.activity.init.MainLoginActivity;
import cn.quanonix.fyj.model.DetailBundle;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class LoadDetailTask extends AsyncTask {
   final XuanTieXiangQingActivity activity;

   LoadDetailTask(XuanTieXiangQingActivity activity) {
      this.activity = activity;
   }

   protected DetailBundle requestDetail(String... params) {
      return this.activity.loader.getPostDetail(UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[1], UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[0], this.activity.postId);
   }

   protected void onDetailLoaded(DetailBundle bundle) {
      if(bundle == null) {
         ToastUtils.showToast(this.activity.getApplicationContext(), "网络异常，请检查网络！");
      } else if(bundle.getCode() == -1) {
         ToastUtils.showToast(this.activity.getApplicationContext(), "已在别处登录，请重新登录！");
         UserInfoPrefs.clearUserInfo(this.activity.getApplicationContext());
         Intent intent = new Intent(this.activity.getApplicationContext(), MainLoginActivity.class);
         this.activity.startActivity(intent);
         this.activity.finish();
      } else if(bundle.getCode() != 1) {
         ToastUtils.showToast(this.activity.getApplicationContext(), bundle.getMessage());
      } else {
         // The activity fields are set before bindPostData and the adapter calls that follow, with
         // sortType taking the post's user id. recordCount is computed only after the adapter is
         // set and notified, and the keyboard adjustment runs only when openReplyOnStart is set.
         this.activity.dataModel = bundle;
         this.activity.shareContent = this.activity.dataModel.getDetail().getContent();
         this.activity.items = this.activity.dataModel.getItems();
         this.activity.sortType = this.activity.dataModel.getDetail().getUserId();
         this.activity.bindPostData();
         this.activity.listView.setAdapter(this.activity.adapter);
         this.activity.adapter.notifyDataSetChanged();
         this.activity.recordCount = XuanTieXiangQingActivity.fitListHeight(this.activity.listView);
         if(this.activity.openReplyOnStart) {
            this.activity.adjustForKeyboard(this.activity.recordCount);
         }

         // Progress is hidden only on this success branch; every failure branch leaves it as it
         // was.
         this.activity.hideProgress();
      }
   }

   @Override
   protected Object doInBackground(Object... params) {
      return this.requestDetail((String[])params);
   }

   @Override
   protected void onPostExecute(Object response) {
      this.onDetailLoaded((DetailBundle)response);
   }
}
