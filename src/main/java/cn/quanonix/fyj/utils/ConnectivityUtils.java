/*
 * Helpers for chat and device state: a one-line preview text for an Easemob message built from
 * string resources, the name part of a path, and checks for mounted external storage and an active
 * network.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import cn.quanonix.fyj.R;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

public class ConnectivityUtils {

	static String getResString(Context context, int resId) {
		return context.getResources().getString(resId);
	}
	
	// 获取消息的显示文本
		public static String getMessageText(EMMessage message, Context context) {
			String digest  = "";
			switch (message.getType()) {
			case TXT:
				// Text messages flagged with the is_voice_call attribute get the voice_call
				// resource string in front of their body text.
				if (!message.getBooleanAttribute("is_voice_call", false)) {
					TextMessageBody txtBody = (TextMessageBody) message.getBody();
					digest = txtBody.getMessage();
				} else {
					TextMessageBody txtBody = (TextMessageBody) message.getBody();
					digest = getResString(context, R.string.voice_call)+ txtBody.getMessage();
				}
				break;
			case IMAGE:
				digest = getResString(context, R.string.picture);
				break;
			case VOICE:
				digest = getResString(context, R.string.voice);
				break;
			case VIDEO:
				digest = getResString(context, R.string.video);
				break;
			case LOCATION:
				// Received locations put the sender id into the location_recv format; sent ones
				// use only location_prefix.
				if (message.direct == EMMessage.Direct.RECEIVE) {
					digest = String.format(getResString(context, R.string.location_recv), message.getFrom());
					break;
				} else {
					digest = getResString(context, R.string.location_prefix);
				}
				break;
			case FILE:
				digest = getResString(context, R.string.file);
				break;
			default:
				// Unlisted types only log to stderr, so digest keeps its initial value.
				System.err.println("error, unknow type");
			}
			return digest;
		}
		
		/**
		 * 获取文件名称
		 */
		public static String getFileName(String pathandname) {
			// Takes everything after the last slash; with no slash lastIndexOf gives -1, so the
			// whole string comes back. For example, a/b/c.jpg gives c.jpg.
			return pathandname.substring(pathandname.lastIndexOf("/") + 1, pathandname.length());
		}
		
		//判断sd卡是否挂载
		public static boolean isSdcardMounted() {
		    if (Environment.getExternalStorageState().equals(
		            Environment.MEDIA_MOUNTED)) {
		        return true;
		    }
		    return false;
		}
		
		//检查网络是否可用
		public static boolean isNetworkAvailable(Context context) {
			// A null context or no active network both give false; otherwise the active network's
			// isAvailable decides.
			if (context != null) {
		        ConnectivityManager cm = (ConnectivityManager) context
		                .getSystemService(Context.CONNECTIVITY_SERVICE);
		        NetworkInfo ni = cm.getActiveNetworkInfo();
		        if (ni != null) {
		            return ni.isAvailable();
		        }
			}
	        return false;
	    }
}
