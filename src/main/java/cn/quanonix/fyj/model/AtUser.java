package cn.quanonix.fyj.model;

import java.io.Serializable;

/**
 * The user a comment is addressed to ("at" in the comment JSON).
 */
public class AtUser implements Serializable {
    private int uid;
    private String nickname;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
