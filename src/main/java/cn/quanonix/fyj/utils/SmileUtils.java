/*
 * Replaces emoticon codes in text with image spans. A static block reads the ee_1..ee_35 constants
 * by reflection, fills the code-to-name map in that order, and joins the quoted codes into one
 * alternation regex. getSmiledText scans text with that regex and looks up each match's drawable
 * by name at runtime. A new emoticon needs both a new ee_N field and a higher loop bound.
 */
package cn.quanonix.fyj.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：文字中的表情代码显示为 drawable ee_1..ee_35。字段名即表情图片名，字段值为表情代码
 * (SmileItemClickListener 按字段名反射取值)。
 */
public class SmileUtils {
	public static final String ee_1 = "[ee_1]";
	public static final String ee_2 = "[ee_2]";
	public static final String ee_3 = "[ee_3]";
	public static final String ee_4 = "[ee_4]";
	public static final String ee_5 = "[ee_5]";
	public static final String ee_6 = "[ee_6]";
	public static final String ee_7 = "[ee_7]";
	public static final String ee_8 = "[ee_8]";
	public static final String ee_9 = "[ee_9]";
	public static final String ee_10 = "[ee_10]";
	public static final String ee_11 = "[ee_11]";
	public static final String ee_12 = "[ee_12]";
	public static final String ee_13 = "[ee_13]";
	public static final String ee_14 = "[ee_14]";
	public static final String ee_15 = "[ee_15]";
	public static final String ee_16 = "[ee_16]";
	public static final String ee_17 = "[ee_17]";
	public static final String ee_18 = "[ee_18]";
	public static final String ee_19 = "[ee_19]";
	public static final String ee_20 = "[ee_20]";
	public static final String ee_21 = "[ee_21]";
	public static final String ee_22 = "[ee_22]";
	public static final String ee_23 = "[ee_23]";
	public static final String ee_24 = "[ee_24]";
	public static final String ee_25 = "[ee_25]";
	public static final String ee_26 = "[ee_26]";
	public static final String ee_27 = "[ee_27]";
	public static final String ee_28 = "[ee_28]";
	public static final String ee_29 = "[ee_29]";
	public static final String ee_30 = "[ee_30]";
	public static final String ee_31 = "[ee_31]";
	public static final String ee_32 = "[ee_32]";
	public static final String ee_33 = "[ee_33]";
	public static final String ee_34 = "[ee_34]";
	public static final String ee_35 = "[ee_35]";

	/** 表情代码 -> 图片名，按 ee_1..ee_35 的顺序 */
	private static final Map<String, String> smiles = new LinkedHashMap<String, String>();
	/**
	 * The pattern matches any one code literally, because the codes are quoted and their brackets
	 * are not read as a character class.
	 */
	private static final Pattern pattern;

	static {
		StringBuilder regex = new StringBuilder();
		// The bound 35 must equal the highest ee_N field, because a missing field throws here and
		// the class then fails to initialize.
		for (int i = 1; i <= 35; i++) {
			try {
				String code = (String) SmileUtils.class.getField("ee_" + i).get(null);
				smiles.put(code, "ee_" + i);
				// A separator goes before every code but the first, which gives
				// \Q[ee_1]\E|\Q[ee_2]\E and so on.
				regex.append(regex.length() == 0 ? "" : "|").append(Pattern.quote(code));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		pattern = Pattern.compile(regex.toString());
	}

	/**
	 * 把文字中的表情代码换成表情图片
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		// The method builds a new Spannable and leaves the caller's text unchanged.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
		Matcher matcher = pattern.matcher(text);
		// Each match is one whole code, and text without any code comes back as a plain spannable
		// copy.
		while (matcher.find()) {
			// The lookup is by resource name, so "[ee_7]" becomes drawable ee_7 in this package.
			int resId = context.getResources().getIdentifier(smiles.get(matcher.group()), "drawable", context.getPackageName());
			// The exclusive-exclusive flag keeps text typed right at either edge of the code out
			// of the span.
			spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	public static boolean containsKey(String key) {
		// Only exact codes match, so "ee_1" without brackets gives false.
		return smiles.containsKey(key);
	}

	/**
	 * 所有表情代码
	 */
	public static List getCharSequence() {
		// Returns a fresh list in ee_1..ee_35 order, so changing the list does not touch the map.
		return new ArrayList<String>(smiles.keySet());
	}
}
