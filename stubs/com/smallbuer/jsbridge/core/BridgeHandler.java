// Stand-in for JsBridge's BridgeHandler: native code run when the page calls the handler's name.
package com.smallbuer.jsbridge.core;

import android.content.Context;

public abstract class BridgeHandler {
    /** data is the page's message payload; function (may be ignored) replies to the page. */
    public abstract void handler(Context context, String data, CallBackFunction function);
}
