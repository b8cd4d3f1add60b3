/*
 * Holds one transaction's accounts, amount, status, currency, memo and type code, and also offers
 * the account number through getMaskedAccountNo.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.api.ResultInfo;
import cn.quanonix.fyj.utils.ImageUrlUtils;

import java.io.Serializable;

public class TransactionRecord extends ResultInfo implements Serializable {
    private String accountNo;
    private String sourceAccount;
    /**
     * amountCents is an int, so the largest amount it holds is 2,147,483,647 cents, that is
     * 21,474,836.47 units. currency is a separate string and is not applied to the amount here.
     */
    private int amountCents;
    private int status;
    private String currency;
    private String memo;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public String getMaskedAccountNo() {
        // accountNo must be non-null, or equals throws NullPointerException. An empty value
        // returns "", and any other value goes to ImageUrlUtils.getSizedImageUrl with 3.
        return (!accountNo.equals("")) ? ImageUrlUtils.getSizedImageUrl(accountNo, 3) : "";
    }

    public void setAmountCents(int amountCents) {
        this.amountCents = amountCents;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getAmountCents() {
        return amountCents;
    }

    public String getMemo() {
        return memo;
    }

    public String getCurrency() {
        return currency;
    }

    public int getStatus() {
        return status;
    }
}
