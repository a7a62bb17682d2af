/*
 * Send button handler for the OTC chat screen: it reads the input, rejects empty or overlong text,
 * then sends over the socket or posts through the activity depending on chatType. Socket sends run
 * on a new thread and the input is cleared on the UI thread afterwards.
 */
package app.otc.callback;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.OTCIMActivity;

import app.common.CommonUtils;
import app.util2.AppUtils;

public final class OtcImSendClickListener implements View.OnClickListener {
    public final OTCIMActivity activity;

    public OtcImSendClickListener(OTCIMActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String content = AppUtils.readEditText((EditText) activity.findCachedView(R.id.activity_otc_im_bottom_et),"activity_otc_im_bottom_et");
        boolean commit = false;
        // Empty input toasts and stops before any length or chat type check.
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.otc_text_down_hint));
            return;
        }

        // Socket chats allow up to 300 characters and post chats up to 500; 301 characters in a
        // socket chat shows otc_word_count and sends nothing.
        if (activity.chatType == OTCIMActivity.getSocketChatType()) {
            if (content.length() > 300) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.otc_word_count));
                return;
            }
        } else if (activity.chatType == OTCIMActivity.getPostChatType()) {
            if (content.length() > 500) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.otc_word_count2));
                return;
            }
        }
        if (activity.chatType == OTCIMActivity.getSocketChatType()) {
            // Always true here, since empty content has already returned above.
            if (content.length() != 0) {
                commit = true;
            }

            if (commit) {
                // The send starts only when a client exists and n() returns true; otherwise
                // nothing is sent and the input is kept.
                if (activity.mSocketClient != null && activity.mSocketClient.n()) {

                    new Thread(new OtcImSendMessageTask(activity, content)).start();

                    activity.runOnUiThread(new OtcImClearInputTask(activity));
                }
            }
        } else if (activity.chatType == OTCIMActivity.getPostChatType()) {
            // Post chats send with the session id and "1"; the input box is not cleared on this
            // path.
            activity.postMessage(activity.sessionId, content, "1");
        }

    }
}
