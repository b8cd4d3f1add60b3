/*
 * Runs on its own thread to finish a WeChat login. It trades the authorization code for an access
 * token and stores that reply through WechatAuthManager. It then requests the user profile and
 * saves chosen fields in a NoticeInfo under "wechat". Every outcome is posted to the activity's
 * AuthHandler as WECHAT_AUTH_SUCCESS or WECHAT_AUTH_FAIL.
 */
package cn.quanonix.fyj.wxapi;

import cn.quanonix.fyj.api.HttpUtil;
import cn.quanonix.fyj.model.NoticeInfo;
import cn.quanonix.fyj.utils.SerializeUtils;
import cn.quanonix.fyj.utils.WechatAuthManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取访问令牌的任务
 *
 */
class AccessTokenTask implements Runnable {
    private final String code;
    final WXEntryActivity activity;

    /**
     *  @param activity 微信入口
     * @param code     微信Code码
     */
    AccessTokenTask(WXEntryActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_WECHAT_APP_ID");
        map.put("secret", "YOUR_WECHAT_APP_SECRET");
        map.put("code", code);
        map.put("grant_type", "authorization_code");
        String res = HttpUtil.post("https://api.weixin.qq.com/sns/oauth2/access_token", map);
        // A null or empty token reply ends the task with a failure message before any JSON
        // parsing.
        if (res == null || res.equals("")) {
            activity.handler.sendMessage(activity.handler.obtainMessage(AuthHandler.WECHAT_AUTH_FAIL, null));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(res);
            // The token reply is stored before openid is checked, so even a reply without openid
            // is passed to saveWxToken.
            WechatAuthManager.saveWxToken(activity.getApplicationContext(), jsonObject);
            if (jsonObject.optString("openid").equals(""))
                //失败
                activity.handler.sendEmptyMessage(AuthHandler.WECHAT_AUTH_FAIL);
            else {
                //成功登录
                String token = jsonObject.optString("access_token");
                String openid = jsonObject.optString("openid");
                // The profile lookup needs both token and openid. If either is empty, or the
                // profile reply is empty, no profile is saved but success is still sent below.
                if (!token.equals("") && !openid.equals("")) {
                    map.clear();
                    map.put("access_token", token);
                    map.put("openid", openid);
                    res = HttpUtil.post("https://api.weixin.qq.com/sns/userinfo", map);
                    if (res != null && !res.equals("")) {
                        // NoticeInfo fields are reused to hold profile data, so whoever reads the
                        // "wechat" entry must use this mapping: author is city, date is country,
                        // name is openid, icon is avatar URL, and so on.
                        NoticeInfo info = new NoticeInfo();
                        jsonObject = new JSONObject(res);
                        //提取用户信息
                        info.setAuthor(jsonObject.optString("city"));  //城市
                        info.setDate(jsonObject.optString("country")); //国家
                        info.setName(jsonObject.optString("openid"));  //OPENID
                        info.setIcon(jsonObject.optString("headimgurl")); //头像
                        info.setTitle(jsonObject.optString("nickname")); //昵称
                        info.setContent(jsonObject.optString("province")); //省
                        info.setStatus(jsonObject.optInt("sex")); //性别
                        info.setUrl(jsonObject.optString("unionid")); //UNIONID
                        SerializeUtils.putObject(activity.getApplicationContext(),"wechat",info); //保存用户信息
                    }
                }
                activity.handler.sendEmptyMessage(AuthHandler.WECHAT_AUTH_SUCCESS);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(AuthHandler.WECHAT_AUTH_FAIL);
        }
    }
}
