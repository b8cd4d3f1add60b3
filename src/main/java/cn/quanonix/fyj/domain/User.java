/*
 * Chat contact whose identity is its username alone: equality and hash code both derive from it,
 * and toString prefers the nickname, falling back to the username when none is set.
 */
package cn.quanonix.fyj.domain;

import com.easemob.chat.EMContact;

public class User extends EMContact {
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof User))
            return false;
        return getUsername().equals(((User) o).getUsername());
    }

    @Override
    public int hashCode() {
        return getUsername().hashCode() * 17;
    }

    @Override
    public String toString() {
        String name = nick == null ? username : nick;
        return name;
    }
}
