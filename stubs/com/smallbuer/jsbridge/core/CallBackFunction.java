// Stand-in for JsBridge's CallBackFunction: sends a handler's reply back to the page.
package com.smallbuer.jsbridge.core;

public interface CallBackFunction {
    void onCallBack(String data);
}
