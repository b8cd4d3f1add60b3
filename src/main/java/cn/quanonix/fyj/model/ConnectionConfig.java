/*
 * Holds connection settings and a token as separate fields, each set and read on its own, without
 * extending ResultInfo. The only derived value is getMaskedToken, which passes the stored token to
 * ImageUrlUtils.
 */
package cn.quanonix.fyj.model;

import cn.quanonix.fyj.utils.ImageUrlUtils;

import java.io.Serializable;

public class ConnectionConfig implements Serializable {
    private String host;
    private int port;
    private String path;
    /**
     * timeoutMs is an int, so the largest timeout it can hold is 2,147,483,647 ms.
     */
    private int timeoutMs;
    private int retries;
    private int bufferSize;
    private int threads;
    private String query;
    private String rawToken;
    private int maxSize;

    public int getThreads() {
        return threads;
    }

    public void setThreads(int threads) {
        this.threads = threads;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMaskedToken() {
        // rawToken must be set before this call, because equals on a null token throws
        // NullPointerException. An empty token returns "" without calling ImageUrlUtils. Any other
        // value is passed to getSizedImageUrl with the argument 3, and that result is returned
        // unchanged.
        return (!rawToken.equals("")) ? ImageUrlUtils.getSizedImageUrl(rawToken, 3) : "";
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setRawToken(String rawToken) {
        this.rawToken = rawToken;
    }

    public String getPath() {
        return path;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getPort() {
        return port;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public int getRetries() {
        return retries;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getBufferSize() {
        return bufferSize;
    }
}
