package cn.quanonix.fyj.api;

import java.io.Serializable;

/**
 * Common reply of the server: "code" (1 success, -1 session invalid), "msg" and the raw "rs" payload.
 */
public class ResultInfo implements Serializable {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /** Same value as getCode(). */
    public int getStatus() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
