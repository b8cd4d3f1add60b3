/*
 * Gets a user's avatar URL and nickname; failures send (null, "").
 */
package cn.quanonix.fyj.utils;

public interface AuthInfoListener {
    void onUserInfo(String avatarUrl, String nickname);
}
