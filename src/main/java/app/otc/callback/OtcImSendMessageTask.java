/*
 * Builds the JSON chat message for an OTC conversation from the activity's ids and writes it to
 * the activity's socket client; meant to run off the UI thread.
 */
package app.otc.callback;

import com.garvarex.exchange.otc.activity.OTCIMActivity;

import org.json.JSONObject;

import app.util2.AppUtils;
import r2.j.b.Intrinsics;

public final class OtcImSendMessageTask implements Runnable {
    public final OTCIMActivity activity;
    public final String content;

    public OtcImSendMessageTask(OTCIMActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void run() {
        // Escape quotes and control characters so the content stays valid inside the JSON string
        String quotedContent = JSONObject.quote(content);
        // JSONObject.quote wraps its result in double quotes, so substring drops the first and
        // last character to fit the template's own quotes; content a"b becomes "a\"b" and a\"b is
        // inserted. The orderId and closing braces are appended through AppUtils.appendPair.
        String sendImStr = AppUtils.appendPair(new StringBuilder()
                .append("{\"type\":\"message\",\"chatId\":\"")
                .append(activity.chatId)
                .append("\",\"message\":{\"from\":\"")
                .append(activity.fromId)
                .append("\",\"to\":\"")
                .append(activity.toId)
                .append("\",\"content\":\"")
                .append(quotedContent.substring(1, quotedContent.length() - 1))
                .append("\",\"time\":\"")
                .append(System.currentTimeMillis())
                .append("\",\"orderId\":\""), activity.orderId, "\"}}");
        try {
            String tag = activity.tag;
            u2.b.e.a socketClient = activity.mSocketClient;
            // A missing client raises the uninitialized-property exception, which the catch below
            // prints just like a failed send.
            if (socketClient != null) {
                socketClient.u(sendImStr);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSocketClient");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
