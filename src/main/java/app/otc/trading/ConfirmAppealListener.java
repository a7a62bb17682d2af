/*
 * Submits a complaint after a confirmation step. A click first requires a non-empty reason in the
 * activity's imageUrl field, then shows a confirm dialog. Confirming picks the description, reads
 * the complaint type and uploaded image path from the activity, and sends them through
 * ApiManager's submitFeedback. ComplaintSubmitCallback handles the result.
 */
package app.otc.trading;

import android.app.Activity;
import android.view.Window;
import android.widget.EditText;

import app.leverage.SnackbarHelper;
import app.api.ApiManager;
import app.util2.AppUtils;
import app.verify.dialog.ExchangeDialogs;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewComplaintActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

public final class ConfirmAppealListener implements CommonlyUsedButton.ButtonClickListener {
    public final NewComplaintActivity activity;

    public ConfirmAppealListener(NewComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        String complaintImageStr = this.activity.imageUrl;
        boolean isEmpty = complaintImageStr.length() == 0;
        // An empty reason ends the click with a snackbar, and no dialog is shown.
        if (isEmpty) {
            SnackbarHelper instance = SnackbarHelper.instance;
            Window window = this.activity.getWindow();
            instance.showSnackbar(window != null ? window.getDecorView() : null, this.activity.getString(R.string.appeal_reason_required), false);
            return;
        }
        ExchangeDialogs.DialogBuilder defaultBuilder = ExchangeDialogs.defaultBuilder;
        Activity context = this.activity;
        String string = context.getString(R.string.otc_tip_appealconfirm);
        // The request is built only inside onConfirm, so the values sent are the ones the activity
        // holds when the user confirms, not when the button was clicked.
        ExchangeDialogs.DialogBuilder.showConfirmDialogWithDefaults(defaultBuilder, context, string, new ExchangeDialogs.OnConfirmListener() {
            @Override
            public void onConfirm() {
                String messageType;
                NewComplaintActivity activity = ConfirmAppealListener.this.activity;
                // With the free-text input shown, the description is whatever was typed into
                // edt_buy_why; otherwise it is the stored reason string.
                if (activity.inputVisible) {
                    messageType = AppUtils.readEditText((EditText) activity.getCachedView(R.id.edt_buy_why), "edt_buy_why");
                } else {
                    messageType = activity.imageUrl;
                }
                String content = messageType;
                NewComplaintActivity newComplaintActivity = ConfirmAppealListener.this.activity;
                String messageType2 = newComplaintActivity.complaintType;
                String imageStr = newComplaintActivity.displayPath;
                AppUtils.buildRequestParams(content, "rqDescribe", messageType2, "rqType", imageStr, "imageDataStr");
                // Double-checked creation of the shared ApiManager; the second check inside the
                // lock stops two threads from each creating one.
                if (ApiManager.instance == null) {
                    synchronized (ApiManager.class) {
                        if (ApiManager.instance == null) {
                            ApiManager.instance = new ApiManager(null);
                        }
                    }
                }
                ApiManager apiManager = ApiManager.instance;
                if (apiManager != null) {
                    // The response reaches ComplaintSubmitCallback, bound to the activity read at
                    // confirm time.
                    apiManager.submitFeedback(content, messageType2, imageStr).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new ComplaintSubmitCallback(activity));
                } else {
                    throw null;
                }
            }
        }, null, null, null, 56);
    }
}
