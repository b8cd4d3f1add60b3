/*
 * Activity that WeChat returns to after a share or login request. onCreate hands the intent to the
 * SDK, which calls onReq or onResp. onResp tells shares from logins by whether an auth code is
 * present, shows a result toast and finishes. The exception is a successful login: it shows a
 * progress dialog and starts AccessTokenTask on a new thread, and AuthHandler later closes the
 * activity.
 */
package cn.quanonix.fyj.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import cn.quanonix.fyj.utils.ShareActivity;
import cn.quanonix.fyj.utils.ToastUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	/**
	 * Created with the activity so that AccessTokenTask, running on its own thread, can post
	 * results back through it.
	 */
	AuthHandler handler=new AuthHandler(this);  //处理事件
	private ProgressDialog progressDialog;      //进度条

	/**
	 * 从微信返回的结果中取出CODE码
	 * @param resp BaseResp对象
	 * @return 授权返回的CODE
	 */
	private String extractCode(BaseResp resp) {
		// The generic response is copied into a Bundle and rebuilt as SendAuth.Resp to read its
		// code. When that code is null or empty, onResp treats the response as a share.
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		
		SendAuth.Resp authResp = new SendAuth.Resp(bundle);
		return authResp != null ? authResp.code : "";
	}
	/**
	 * 获取访问令牌
	 * @param code  Code码
	 */
	private void fetchAccessToken(String code) {
		new Thread(new AccessTokenTask(this, code)).start();
	}
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//将微信的回调交给SDK处理
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		//根据微信返回的错误类型，判断操作的状态
		//没有CODE码时视为分享的结果，否则视为授权的结果
		String code = extractCode(resp);
		final boolean share = code == null || "".equals(code);
		final int errCode = resp.errCode;
		switch (errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			ToastUtils.showToast3(this, "授权失败");
			finish();
			break;
		case BaseResp.ErrCode.ERR_SENT_FAILED:
			ToastUtils.showToast3(this, "分享失败");
			finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL: {
			if (share) {
				ToastUtils.showToast3(this, "取消分享");
			}
			else {
				ToastUtils.showToast3(this, "取消授权");
			}
				finish();
			}
			break;
		case BaseResp.ErrCode.ERR_OK://说明成功， 如果是授权的结果，就向微信要取令牌
		{
			if (share) {
				Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
				//这里对分享逻辑做处理，增加经验等操作
				ShareActivity.ShareEXP(null, this,ShareActivity.postid);
				if (ShareActivity.oncomplete != null) {
					ShareActivity.oncomplete.onComplete();
				}
				finish();
			} else {
				// The dialog is built once and reused if another successful auth result reaches
				// this activity.
				if (progressDialog==null){
					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage("正在获取..");
				}
				progressDialog.show();
				fetchAccessToken(code);
			}
		}break;
		default:
			finish();
			break;
		}
	}
}
