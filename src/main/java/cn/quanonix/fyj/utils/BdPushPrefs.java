/*
 * Stores and reads push-channel registration data and an on/off flag in the SharedPreferences file
 * "fyj.bdpush". Each method declares its own copies of the file and key names, so a save method
 * and its matching read must keep identical strings for the values to round-trip.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BdPushPrefs {
	public static void saveChannelInfo(Context c, String channelId, String userId, String requestId) {
		final String BDPUSHPREFS ="fyj.bdpush";
		final String BDPUSHPREFS_CHANNELID ="fyj.bdpush.channlid";
		final String BDPUSHPREFS_USERID = "fyj.bdpush.userid";
		final String BDPUSHPREFS_REQUESTID = "fyj.bdpush.requestid";
		// Mode 0 is MODE_PRIVATE; commit() writes synchronously and its boolean result is ignored.
		c.getSharedPreferences(BDPUSHPREFS, 0).edit()
		.putString(BDPUSHPREFS_CHANNELID, channelId)
		.putString(BDPUSHPREFS_USERID, userId)
		.putString(BDPUSHPREFS_REQUESTID, requestId)
		.commit();
	}
	
	public static void saveSwitch(Context c, boolean isOpen) {
		final String BDPUSHPREFS ="fyj.bdpush";
		final String BDPUSHPREFS_OPENSWITCH = "fyj.bdpush.openswitch";
		c.getSharedPreferences(BDPUSHPREFS, 0)
		.edit()
		.putBoolean(BDPUSHPREFS_OPENSWITCH, isOpen)
		.commit();
	}
	
	
	/**
	 * Returns a three-element array ordered channel id, user id, request id; any key never saved
	 * comes back as an empty string.
	 */
	public static String[] getChannelInfo(Context c) {
		String channelInfo[] = new String[3];
		final String BDPUSHPREFS ="fyj.bdpush";
		final String BDPUSHPREFS_CHANNELID ="fyj.bdpush.channlid";
		final String BDPUSHPREFS_USERID = "fyj.bdpush.userid";
		final String BDPUSHPREFS_REQUESTID = "fyj.bdpush.requestid";
		SharedPreferences sp = c.getSharedPreferences(BDPUSHPREFS, 0);
		channelInfo[0] = sp.getString(BDPUSHPREFS_CHANNELID, "");
		channelInfo[1] = sp.getString(BDPUSHPREFS_USERID,"");
		channelInfo[2] = sp.getString(BDPUSHPREFS_REQUESTID,"");
		
		return channelInfo;
	}
	
	
	public static boolean isSwitchOn(Context c) {
		final String BDPUSHPREFS ="fyj.bdpush";
		final String BDPUSHPREFS_OPENSWITCH = "fyj.bdpush.openswitch";
		
		// Defaults to true, so push counts as on until saveSwitch(c, false) has been called.
		return c.getSharedPreferences(BDPUSHPREFS, 0).getBoolean(BDPUSHPREFS_OPENSWITCH, true);
		
	}
}
