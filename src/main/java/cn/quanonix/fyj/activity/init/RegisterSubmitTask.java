/*
 * Sends the step-two registration form through dataHelper.register. On code 1 it stores the
 * returned account fields and opens RegisterThirdStepActiviyt. A progress dialog covers the
 * request, and a null or failing result only shows a toast.
 */
package cn.quanonix.fyj.activity.init;

import android.content.Intent;
import android.os.AsyncTask;

import cn.quanonix.fyj.model.ArticleInfo;
import cn.quanonix.fyj.utils.ToastUtils;
import cn.quanonix.fyj.utils.UserInfoPrefs;

class RegisterSubmitTask extends AsyncTask {
    final RegisterSecondStepActiviyt activity;

    RegisterSubmitTask(RegisterSecondStepActiviyt activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        ToastUtils.showProgressDialog(activity.getApplicationContext(), "", "提交中");
    }

    /**
     * Expects six Strings by position: mobile, password, nickname, sex, birthday and area. A
     * non-String element fails the cast on the background thread.
     */
    protected ArticleInfo requestRegister(Object[] params) {
        String mobile = (String) params[0];
        String password = (String) params[1];
        String nickname = (String) params[2];
        String sex = (String) params[3];
        String birthday = (String) params[4];
        String area = (String) params[5];
        return activity.dataHelper.register(mobile, password, nickname, sex, birthday, area);
    }

    protected void handleRegisterResult(ArticleInfo result) {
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

        // Eight fields of the returned ArticleInfo go to UserInfoPrefs.saveUserInfo in this fixed
        // order, which must match the parameter order that method expects.
        String source = result.getSource();
        String uid = result.getSubtitle();
        String link = result.getUrl();
        String iconUrl = result.getImageUrl();
        String headUrl = result.getContent();
        String token = result.getKey();
        String name = result.getDescription();
        String code2 = result.getCover();
        UserInfoPrefs.saveUserInfo(activity.getApplicationContext(), source, uid, link, iconUrl, headUrl, token, name, code2);
        Intent intent = new Intent(activity, RegisterThirdStepActiviyt.class);
        activity.startActivity(intent);
        // Finishing here removes the step-two screen from the back stack once step three has been
        // started.
        activity.finish();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestRegister(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleRegisterResult((ArticleInfo) result);
    }
}
