/*
 * Follows or unfollows one user in the background and updates the triggering button on the UI
 * thread. The follow flag picks both the loader request and the success handling, and the label
 * changes only when the result code is 1, so a failure leaves it unchanged. Code -1 goes to the
 * login-expired handler, other codes show the server message, and a null response shows the
 * network error.
 */
package cn.quanonix.fyj.activity.wanba;

import android.os.AsyncTask;
import android.widget.TextView;

import cn.quanonix.fyj.R;
import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.CommonUtils;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class FollowTask extends AsyncTask {
   private TextView followButton;
   int userId;
   final XuanTieXiangQingActivity activity;
   boolean follow;

   public FollowTask(XuanTieXiangQingActivity activity, int userId, boolean follow, TextView followButton) {
      this.activity = activity;
      this.userId = userId;
      this.follow = follow;
      this.followButton = followButton;
   }

   protected Object requestFollow(String... params) {
      return this.activity.loader.followUser(this.follow, UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[1], UserInfoPrefs.getUserInfo(this.activity.getApplicationContext())[0], this.userId + "");
   }

   @Override
   protected Object doInBackground(Object... params) {
      return this.requestFollow((String[])params);
   }

   @Override
   protected void onPostExecute(Object response) {
      ToastUtils.dismissLoading();
      if(response != null && response instanceof ResultInfo) {
         ResultInfo result = (ResultInfo)response;
         if(result.getCode() == 1) {
            // After a follow the label switches to the unfollow text; after an unfollow it
            // switches back to the follow text and a toast is shown.
            if(this.follow) {
               this.followButton.setText(R.string.quxiaoguanzhu_text);

               try {
                  JSONObject data = new JSONObject(result.getData());
                  // A non-empty updateexp reports a level gain first, else a positive experience
                  // gain, else nothing; only an empty updateexp shows the plain follow-success
                  // toast. A JSONException, such as a missing updateexp key, is logged and leaves
                  // the already changed label in place.
                  if(data.getString("updateexp").length() > 0) {
                     int levelNum = CommonUtils.getJsonIntField(data.getString("updateexp"), "levelnum");
                     int expNum = CommonUtils.getJsonIntField(data.getString("updateexp"), "expnum");
                     if(levelNum > 0) {
                        ToastUtils.showToast(this.activity.getApplicationContext(), "您升了" + levelNum + "级！");
                     } else if(expNum > 0) {
                        ToastUtils.showToast(this.activity.getApplicationContext(), "您增加了" + expNum + "经验！");
                     }
                  } else {
                     ToastUtils.showToast(this.activity.getApplicationContext(), "关注成功!");
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            } else {
               ToastUtils.showToast(this.activity.getApplicationContext(), "取消关注成功!");
               this.followButton.setText(R.string.guanzhu_text);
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
