/*
 * Holds no state: the call passes the frame bytes straight to CommonUtils.bytesToString.
 */
package com.lib.utils;

import app.common.CommonUtils;

/** Socket frames to text: gzip payloads are inflated, others read as UTF-8 ("" for null). */
public final class BytesUtil {
    private BytesUtil() {
    }

    public static String bytesToString(byte[] data) {
        return CommonUtils.bytesToString(data);
    }
}
