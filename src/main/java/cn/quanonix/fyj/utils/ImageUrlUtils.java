/*
 * Inserts a size suffix before the last path segment of an image URL: type 2 adds -small, type 3
 * adds -medium, other types return it unchanged.
 */
package cn.quanonix.fyj.utils;

/**
 * @describe 对url链接的后缀进行添加
 */
public class ImageUrlUtils {

	public static String getSizedImageUrl(String url, int type) {
		if (url == null || url.equals("") || url.equals("null")) {
			return url;
		}
		if (type == 1) {
			return url;
		} else if (type == 2) {
			// Example: a/b/c.jpg becomes a/b-small/c.jpg; the URL needs a '/', since lastIndexOf
			// returns -1 otherwise and substring throws.
			int end = url.lastIndexOf("/");
			String thisUrl = url.substring(0, end) + "-" + "small"
					+ url.substring(end);
			return thisUrl;
		} else if (type == 3){
			int end = url.lastIndexOf("/");
			String thisUrl = url.substring(0, end) + "-" + "medium"
					+ url.substring(end);
			return thisUrl;
		}else{
			return url;
		}
	}
}
