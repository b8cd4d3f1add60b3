/*
 * Serializable code-and-message pair; the code can be set but has no getter, so only the message
 * can be read back.
 */
package cn.quanonix.fyj.model;

import java.io.Serializable;

public class StatusMessage implements Serializable{
    private int code;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }
}
