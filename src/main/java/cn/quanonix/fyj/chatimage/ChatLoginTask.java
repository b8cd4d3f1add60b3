/*
 * Gets chat credentials from the app server in the background, then logs into the chat service
 * with them on the UI thread. The request uses elements 1 and 0 of the stored user info, and a
 * successful response's data must be a JSON object carrying chatuser and chatpwd.
 */
package cn.quanonix.fyj.chatimage;

import android.os.AsyncTask;

import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.api.ServerApi;
import cn.quanonix.fyj.myapplication.MyApplication;
import cn.quanonix.fyj.utils.UserInfoPrefs;
import cn.quanonix.fyj.utils.ToastUtils;

import com.easemob.chat.EMChatManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatLoginTask extends AsyncTask {

    private  ServerApi api;

    public ChatLoginTask(ServerApi api) {
        this.api=api;
    }

    protected ResultInfo requestLogin(String... params) {
        return api.resetChatPwd(UserInfoPrefs.getUserInfo(MyApplication.getInstance().getApplicationContext())[1], UserInfoPrefs.getUserInfo(MyApplication.getInstance().getApplicationContext())[0]);
    }

    /**
     * Any pending toast is cancelled first. A null result means the request failed, a code other
     * than 1 shows the server's message, and only code 1 reaches login; a malformed JSON payload
     * is only printed and no login happens.
     */
    protected void handleLoginResult(ResultInfo resultInfo) {
        ToastUtils.cancel();
        if (resultInfo == null) {
            ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络异常，请检查网络！");
        } else if (resultInfo.getCode() != 1) {
            ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), resultInfo.getMessage());
        } else {
            try {
                EMChatManager.getInstance().login(
                        new JSONObject(resultInfo.getData()).getString("chatuser"),
                        new JSONObject(resultInfo.getData()).getString("chatpwd"), new ChatLoginCallback(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestLogin();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleLoginResult((ResultInfo) result);
    }
}
