/*
 * Submits the profile entered on RegisterThirdStepActiviyt and, on success, moves into
 * FyjMainFrameActivity. A progress dialog opens in onPreExecute and closes in handleSubmitResult.
 * The background step caches the profile locally before calling dataHelper.submitProfile. The UI
 * step then closes the login screens still open behind this one.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.activity.wanba.FyjMainFrameActivity;
import cn.quanonix.fyj.model.ProductInfo;
import cn.quanonix.fyj.model.ShareData;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.ScreenUtils;
import cn.quanonix.fyj.utils.SerializeUtils;
import cn.quanonix.fyj.utils.ToastUtils;

class ProfileSubmitTask extends AsyncTask {
    final RegisterThirdStepActiviyt activity;

    ProfileSubmitTask(RegisterThirdStepActiviyt activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        ToastUtils.showProgressDialog(activity.getApplicationContext(), "", "提交中");
    }

    /**
     * params must hold six values in this order: token, uid, nickname, sex as an Integer, icon url
     * and icon link. Any other type at index 3 fails the cast on the background thread.
     */
    protected ShareData submitProfile(Object[] params) {
        String token = (String) params[0];
        String uid = (String) params[1];
        String nickname = (String) params[2];
        int sex = (Integer) params[3];
        String iconUrl = (String) params[4];
        String iconLink = (String) params[5];

        // The profile is saved under "users" before the network call, so the cache is written even
        // when the submit later fails. Fields are reused as they stand: nickname goes in as
        // author, icon link as source, icon url as logo and sex as link text, so sex 1 becomes
        // "1".
        ProductInfo usersInfo = new ProductInfo();
        usersInfo.setAuthor(nickname);
        usersInfo.setSource(iconLink);
        usersInfo.setLogo(iconUrl);
        usersInfo.setLink(new StringBuilder().append(sex).toString());
        SerializeUtils.putObject(activity, "users", usersInfo);
        return activity.dataHelper.submitProfile(token, uid, nickname, new StringBuilder().append(sex).toString(), iconUrl, iconLink);
    }

    protected void handleSubmitResult(ShareData result) {
        ToastUtils.dismissProgressDialog();
        if (result == null) {
            ToastUtils.showToast(activity, "网络异常，请检查网络！");
            return;
        }

        int code = result.getCode();
        if (code != 1) {
            String message = result.getMessage();
            ToastUtils.showToast(activity, message);
            return;
        }

        ScreenUtils.onLoginSuccess(activity.dataHelper);
        Intent intent = new Intent();
        intent.setClass(activity, FyjMainFrameActivity.class);
        String headUrl = result.getContent();
        intent.putExtra("headurl", headUrl);
        activity.startActivity(intent);
        // Every open MainLoginActivity and FirstStartLoginActivity is finished, so those screens
        // no longer sit under the main frame once this screen also finishes.
        MyApplication.getInstance().finishActivitiesByClass(MainLoginActivity.class);
        MyApplication.getInstance().finishActivitiesByClass(FirstStartLoginActivity.class);
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return submitProfile(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleSubmitResult((ShareData) result);
    }
}
