/*
 * Holds one order's id, creation time, parties, status and remark, each as set by callers.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;

import java.io.Serializable;

public class OrderRecord extends ResultInfo implements Serializable {
    private String orderId;
    /**
     * createdAt is kept as a String, so no parsing or time-zone handling happens here and the text
     * comes back as stored.
     */
    private String createdAt;
    private String receiver;
    /**
     * status starts at 0 until setStatus runs.
     */
    private int status;
    private String payer;
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
