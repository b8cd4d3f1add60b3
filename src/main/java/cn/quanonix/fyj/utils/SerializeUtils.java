/*
 * Persists arbitrary objects in the private preferences file UTIL.USERINFOKEEPER. Each object is
 * Java-serialized and the bytes are stored as a hex string under the caller's key. putObject goes
 * from object to bytes to bytesToHex; getObject reverses this with hexToBytes and
 * ObjectInputStream. Failures are printed and swallowed, so a failed read returns null and a
 * failed write commits nothing.
 */
package cn.quanonix.fyj.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Locale;

/**
 * 序列化工具类
 *
 */
@SuppressLint("DefaultLocale")
public class SerializeUtils {
    /**
     * Maps an uppercase hex digit to its value by its position in the digit string, e.g. 'B' gives
     * 11. Any other char, including lowercase, gives -1, so callers upper-case the input first.
     */
    public static byte hexCharToByte(char ic) {
        return (byte) "0123456789ABCDEF".indexOf(ic);
    }

    public static Object getObject(Context context, String key) {
        Object object = null;
        try {
            SharedPreferences share = context.getSharedPreferences(
                    "UTIL.USERINFOKEEPER", Context.MODE_PRIVATE);
            if (share.contains(key)) {
                String temp = share.getString(key, "");
                if (temp != null && !"".equals(temp)) {
                    byte[] mobjectbyte = hexToBytes(temp);
                    ByteArrayInputStream bis = new ByteArrayInputStream(
                            mobjectbyte);
                    object = new ObjectInputStream(bis).readObject();

                }
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder buf = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; ++i) {
                // Masking with 0xFF makes negative bytes unsigned, and the zero pad keeps two
                // chars per byte: -1 becomes "ff" and 10 becomes "0a".
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() < 2)
                    buf.append(0);
                buf.append(hex);
            }
            return buf.toString();
        }
        // Null or empty input gives null, not an empty string.
        return null;
    }

    public static void clearObjects(Context context) {
        SharedPreferences share = context.getSharedPreferences(
                "UTIL.USERINFOKEEPER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        // Removes every stored object in the file at once.
        editor.clear();
        editor.commit();
    }

    public static void putObject(Context context, String key, Object mobject) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    "UTIL.USERINFOKEEPER", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // An object that is not Serializable fails here with an IOException, which is logged,
            // and nothing is committed.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(mobject);
            byte[] yourBytes = baos.toByteArray();
            edit.putString(key, bytesToHex(yourBytes));
            edit.commit();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "保存失败");
        }
    }

    public static byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase(Locale.getDefault());
        // Each pair of chars gives one byte, and an odd trailing char is ignored, e.g. "0a1"
        // yields the single byte 10.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
        }
        return d;
    }
}
