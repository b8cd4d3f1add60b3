/*
 * Receives the login result from AccessTokenTask and acts on the WXEntryActivity it holds weakly.
 * Success shows a toast and sends the cn.quanonix.fyj.wechat.auth broadcast from the application
 * context. Any other message shows a failure toast, and both cases finish the activity.
 */
package cn.quanonix.fyj.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.quanonix.fyj.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * 微信登陆
 */
class AuthHandler extends Handler {

    private WeakReference activityRef;

    //微信登陆成功
    public final static int WECHAT_AUTH_SUCCESS=1;
    //微信登陆失败
    public final static int WECHAT_AUTH_FAIL=2;

    public AuthHandler(WXEntryActivity activity){
        activityRef=new WeakReference<WXEntryActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // If the activity has already been collected, the message is dropped with no toast,
        // broadcast or finish.
        if(activityRef.get()!=null){
            if(msg.what==WECHAT_AUTH_SUCCESS) {
                ToastUtils.showToast3((Context) activityRef.get(), "授权成功");
                Intent intent = new Intent();
                intent.setAction("cn.quanonix.fyj.wechat.auth");
                ((WXEntryActivity) activityRef.get()).getApplicationContext().sendBroadcast(intent);
            }else{
                ToastUtils.showToast3((Context) activityRef.get(), "获取失败");
            }
            ((WXEntryActivity) activityRef.get()).finish();
        }
    }

}
