/*
 * Holds a static lookup from channel name strings to integer channel numbers, filled once when the
 * class loads. MyApplication reads it to turn the manifest's channel meta-data into its channelId.
 * The numbers are not contiguous.
 */
package cn.quanonix.fyj.myapplication;

import java.util.HashMap;

/**
 * 渠道名到渠道号的映射
 */
public class ChannelIdMap {
	public static HashMap channelIds = new HashMap();
	static {
		channelIds.put("m360", 1);
		channelIds.put("xiaomi", 2);
		channelIds.put("baidu", 3);
		channelIds.put("yingyongbao", 4);
		channelIds.put("m91", 5);
		channelIds.put("hiapk", 6);
		channelIds.put("wandoujia", 7);
		channelIds.put("guanfang", 8);
		channelIds.put("meizu", 11);
		channelIds.put("cmcc", 13);
		channelIds.put("lenovo", 14);
		channelIds.put("oppo", 15);
		channelIds.put("huawei", 16);
		channelIds.put("kupai", 17);
		channelIds.put("appchina", 19);
		channelIds.put("guanggao", 33);
	}
}
