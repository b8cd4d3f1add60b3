/*
 * Reads and writes user, device, chat-friend and list data as strings in several private
 * SharedPreferences files. SHARE_USERINFO holds the login and phone number, SHARE_PHONESTATE holds
 * device details, a caller-named file holds each friend, "sousuoJilu" plus a key holds each string
 * list, and "base64" holds up to three Base64-encoded serialized TransactionRecord objects. Each
 * getter returns values in a fixed array order, with "" for absent keys, so callers index by
 * position. Every write is committed synchronously with commit.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

import cn.quanonix.fyj.model.TransactionRecord;

/**
 * 对用户数据进行Preference存储的工具类
 *
 */
public class UserInfoPrefs {

    /**
     * Returns "" when no number has been saved, or after clearPhoneNumber.
     */
    public static String getPhoneNumber(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences(
                "SHARE_USERINFO", Context.MODE_PRIVATE);
        String phoneNumber = userInfo.getString("PHONE_NUMBER", "");
        return phoneNumber;
    }

    /**
     * Decodes one Base64 slot, reads a single serialized object and appends it to oAull as a
     * TransactionRecord. On stream or class errors the failure is printed and the list comes back
     * unchanged, while an object of another type throws ClassCastException.
     */
    private static ArrayList deserializeAll(ArrayList oAull, String base64) {
        byte[] base64Bytes = Base64.decodeBase64(base64.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            try {
                oAull.add((TransactionRecord) ois.readObject());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return oAull;
    }

    public static void savePhoneNumber(Context context, String phoneNumber) {
        SharedPreferences share = context.getSharedPreferences(
                "SHARE_USERINFO", Context.MODE_PRIVATE);
        share.edit().putString("PHONE_NUMBER", phoneNumber)
                .commit();
    }

    /**
     * Overwrites the device snapshot that getPhoneState reads back, in the same order as these
     * parameters.
     */
    public static void savePhoneState(Context context, String app_version,
            String manufacturer, String model, String os, String os_version,
            String deviceid, String channel) {
        SharedPreferences share = context.getSharedPreferences(
                "SHARE_PHONESTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("app_version", app_version);
        editor.putString("manufacturer", manufacturer);
        editor.putString("SHARE_CHATUSER", manufacturer);
        editor.putString("model", model);
        editor.putString("os", os);
        editor.putString("os_version", os_version);
        editor.putString("deviceid", deviceid);
        editor.putString("channel", channel);
        editor.commit();
    }

    /**
     * Writes the login fields to SHARE_USERINFO. getUserInfo returns them in a different order,
     * with USER_HEAD_UPDATETIME at index 2, a key this method does not write.
     */
    public static void saveUserInfo(Context context, String token, String uid,
            String chatuser, String chatpwd, String headpic, String nickname,
            String border, String nameid) {
        SharedPreferences share = context.getSharedPreferences(
                "SHARE_USERINFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("SHARE_TOKEN", token);
        editor.putString("SHARE_UID", uid);
        editor.putString("SHARE_CHATUSER", chatuser);
        editor.putString("SHARE_CHATPWD", chatpwd);
        editor.putString("headpic", headpic);
        editor.putString("nickname", nickname);
        editor.putString("border", border);
        editor.putString("nameid", nameid);
        editor.commit();
    }

    /**
     * Stores one chat partner in the file spName, so each friend needs its own file name; msgtype
     * is kept as text, e.g. 2 becomes "2".
     */
    public static void saveFriendInfo(Context context, String spName,
            String uid, String chatuser, String headpic, String nickname,
            String border, String friend_flag, String blocked_flag, int msgtype) {
        SharedPreferences share = context.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("SHARE_UID", uid);
        editor.putString("SHARE_CHATUSER", chatuser);
        editor.putString("headpic", headpic);
        editor.putString("nickname", nickname);
        editor.putString("border", border);
        editor.putString("friend_flag", friend_flag);
        editor.putString("blocked_flag", blocked_flag);
        editor.putString("msgtype", msgtype + "");
        editor.commit();
    }

    public static void saveOAuthList(Context context,
            ArrayList<TransactionRecord> tRecord, final boolean isExist) {
        SharedPreferences share = context.getSharedPreferences("base64",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        // Only indices 0 to 2 map to the slots oAuth_0 to oAuth_2; later records are serialized,
        // but no key is written for them.
        for (int i = 0; i < tRecord.size(); ++i) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            TransactionRecord user = tRecord.get(i);
            ObjectOutputStream oos;
            try {
                oos = new ObjectOutputStream(baos);
                oos.writeObject(user);
                String oAuthRead64 = new String(Base64.encodeBase64(baos
                        .toByteArray()));
                editor = share.edit();
                switch (i) {
                case 0:
                    editor.putString("oAuth_0", oAuthRead64);
                    break;
                case 1:
                    editor.putString("oAuth_1", oAuthRead64);
                    break;
                case 2:
                    editor.putString("oAuth_2", oAuthRead64);
                    break;
                }
                if (isExist) {
                    // On commit, Editor.clear is applied before this editor's puts. So with
                    // isExist true, every pass empties the whole base64 file and keeps only the
                    // slot just written, e.g. three records leave only oAuth_2.
                    editor.clear();
                }
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 保存状态列表
     *
     * @param listBean
     * @param key
     * @return
     */
    public static boolean saveStatusList(Context context, List<String> listBean,
            String key) {
        // The file name is the prefix plus key, so each key holds an independent list.
        SharedPreferences preferences = context.getSharedPreferences(
                "sousuoJilu" + key, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the count first, and loadStatusList reads exactly that many entries. Leftovers
        // from a longer earlier list stay in the file but are never loaded, e.g. Status_3 and
        // Status_4 after shrinking from 5 items to 3.
        editor.putInt("Status_size", listBean.size());
        for (int i = 0; i < listBean.size(); i++) {
            editor.remove("Status_" + i);
            editor.putString("Status_" + i, listBean.get(i));
        }
        // Returns commit's result, which is true when the write reached storage.
        return editor.commit();
    }

    public static void clearPhoneNumber(Context context) {
        SharedPreferences share = context.getSharedPreferences(
                "SHARE_USERINFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit().remove("PHONE_NUMBER");
        editor.commit();
    }

    /***
     * 获取保存的状态列表
     *
     * @param listBean
     * @param key
     */
    public static void loadStatusList(Context context, List<String> listBean,
            String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                "sousuoJilu" + key, Context.MODE_PRIVATE);
        // The caller's list is emptied and refilled in stored order. With no saved size it ends
        // empty, and a missing Status_i entry adds null.
        listBean.clear();
        int size = preferences.getInt("Status_size", 0);
        for (int i = 0; i < size; i++) {
            listBean.add(preferences.getString("Status_" + i, null));
        }
    }

    /***
     * 获取保存的聊天用户信息
     *
     * @param spName
     * @return
     */
    public static String[] getFriendInfo(Context context, String spName) {
        // Array order matches saveFriendInfo: uid, chatuser, headpic, nickname, border,
        // friend_flag, blocked_flag, msgtype.
        SharedPreferences userInfo = context.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        return new String[] {
                userInfo.getString("SHARE_UID", ""),
                userInfo.getString("SHARE_CHATUSER", ""),
                userInfo.getString("headpic", ""),
                userInfo.getString("nickname", ""),
                userInfo.getString("border", ""),
                userInfo.getString("friend_flag", ""),
                userInfo.getString("blocked_flag", ""),
                userInfo.getString("msgtype", "")
        };
    }

    public static String[] getUserInfo(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences(
                "SHARE_USERINFO", Context.MODE_PRIVATE);
        // Index order: 0 token, 1 uid, 2 USER_HEAD_UPDATETIME, 3 chatuser, 4 chatpwd, 5 headpic, 6
        // nickname, 7 border, 8 nameid.
        return new String[] {
                userInfo.getString("SHARE_TOKEN", ""),
                userInfo.getString("SHARE_UID", ""),
                userInfo.getString("USER_HEAD_UPDATETIME", ""),
                userInfo.getString("SHARE_CHATUSER", ""),
                userInfo.getString("SHARE_CHATPWD", ""),
                userInfo.getString("headpic", ""),
                userInfo.getString("nickname", ""),
                userInfo.getString("border", ""),
                userInfo.getString("nameid", "")
        };
    }

    /**
     * Removes only the session and chat credentials; headpic, nickname, border, nameid and
     * PHONE_NUMBER stay in the file.
     */
    public static void clearUserInfo(Context context) {
        SharedPreferences share = context.getSharedPreferences(
                "SHARE_USERINFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit().remove("SHARE_TOKEN");
        editor.remove("SHARE_UID");
        editor.remove("USER_HEAD_UPDATETIME");
        editor.remove("SHARE_CHATUSER");
        editor.remove("SHARE_CHATPWD");
        editor.commit();
    }

    /**
     * Seven entries in savePhoneState's parameter order, with "" where nothing was saved.
     */
    public static String[] getPhoneState(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences(
                "SHARE_PHONESTATE", Context.MODE_PRIVATE);
        return new String[] {
                userInfo.getString("app_version", ""),
                userInfo.getString("manufacturer", ""),
                userInfo.getString("model", ""),
                userInfo.getString("os", ""),
                userInfo.getString("os_version", ""),
                userInfo.getString("deviceid", ""),
                userInfo.getString("channel", ""),
        };
    }

    /**
     * Reads the three slots in order and deserializes each non-empty one, so the list holds at
     * most three records in slot order. For example, if only oAuth_1 is set and decodes cleanly,
     * the result has one record.
     */
    public static ArrayList getOAuthList(Context context) {
        ArrayList<TransactionRecord> tRecord = new ArrayList<TransactionRecord>();
        SharedPreferences share = context.getSharedPreferences("base64",
                Context.MODE_PRIVATE);
        String oAuth_0 = share.getString("oAuth_0", "");
        String oAuth_1 = share.getString("oAuth_1", "");
        String oAuth_2 = share.getString("oAuth_2", "");
        if (!(oAuth_0.equals(""))) {
            tRecord = deserializeAll(tRecord, oAuth_0);
        }
        if (!(oAuth_1.equals(""))) {
            tRecord = deserializeAll(tRecord, oAuth_1);
        }
        if (!(oAuth_2.equals(""))) {
            tRecord = deserializeAll(tRecord, oAuth_2);
        }
        return tRecord;
    }

    /**
     * Empties the whole base64 file, removing all three slots.
     */
    public static void clearOAuthList(Context context) {
        SharedPreferences share = context.getSharedPreferences("base64",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns the same array as getUserInfo, with the login token at index 0.
     */
    public static String[] getLoginInfo(Context context) { return getUserInfo(context); }
}
