/*
 * Wraps every server reply as a code, a message and a payload of type T. Gson fills the three
 * public fields. isSuccess and hasData are separate checks, since a successful reply can still
 * carry null data.
 */
package com.garvarex.exchange.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's response envelope {code, msg, data}. Code "0" means success; Gson also reads a
 * numeric code into the String field, so 0 and "0" both count.
 */
public class HttpResult<T> {

    /** The success code. */
    public static final String SUCCESS_CODE = "0";

    @SerializedName("code")
    public String code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public T data;

    /**
     * Gson builds the envelope through this constructor, and each field stays null until its key
     * fills it.
     */
    public HttpResult() {
    }

    public HttpResult(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /** True when code is "0" (surrounding blanks ignored). */
    public boolean isSuccess() {
        // Trims before comparing. So " 0 " counts as success, while "00", "0.0" and a null code do
        // not.
        return code != null && SUCCESS_CODE.equals(code.trim());
    }

    /** True when the envelope carries a non-null data value. */
    public boolean hasData() {
        return data != null;
    }

    @Override
    public String toString() {
        return "HttpResult{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
