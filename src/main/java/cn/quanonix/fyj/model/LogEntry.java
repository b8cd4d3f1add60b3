/*
 * Records one logged event as a code, label, message, timestamp, operator and sort position. It
 * neither extends ResultInfo nor implements Serializable.
 */
package cn.quanonix.fyj.model;

// Event log entry
public class LogEntry {
    private String code;
    private String label;
    private String message;
    /**
     * timestamp is a boxed Long, so it is null when never set, and unboxing that null into a long
     * throws NullPointerException.
     */
    private Long timestamp;
    private String operator;
    private int flags = 0;
    /**
     * sortOrder defaults to 0, so entries never given a position all share the same value.
     */
    private int sortOrder;

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getOperator() {
        return operator;
    }
}
