/*
 * A plain holder for one exchange: HttpLoggingInterceptor fills method and url before the call and
 * code, message and tookMs after it, while the two body fields are set only at BODY level and stay
 * null otherwise.
 */
package com.garvarex.exchange.net.json;

/** One logged HTTP exchange, handed to HttpLoggingInterceptor.Logger.onHttpLog after the response. */
public class HttpLogBean {
    public String method;
    public String url;
    public int code;
    public String message;
    public String requestBody;
    public String responseBody;
    /**
     * Wall time of the call in whole milliseconds, truncated from a nanosecond difference.
     */
    public long tookMs;

    public String getMethod() { return method; }
    public String getUrl() { return url; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getRequestBody() { return requestBody; }
    public String getResponseBody() { return responseBody; }
    public long getTookMs() { return tookMs; }

    @Override
    public String toString() {
        // Leaves out both bodies, so the text stays one short line such as method, url, code and
        // time.
        return method + " " + url + " -> " + code + " (" + tookMs + "ms)";
    }
}
