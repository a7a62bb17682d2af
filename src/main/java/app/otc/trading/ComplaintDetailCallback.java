/*
 * Receives the order detail requested for the complaint screen and, on success, fills in the
 * header and wires the controls used to file a complaint. It sets the order number, seller
 * nickname, total price and an amount title carrying the default pay coin. It also makes the
 * overtime reason the starting value of the activity's imageUrl field. The reason radio group, the
 * two image views and the confirm button are then attached to listeners in this package. Errors
 * hide the progress dialog and show the server message in a snackbar.
 */
package app.otc.trading;

import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.leverage.SnackbarHelper;
import app.market.coin.OtcInfoCache;
import app.network.gson.BaseObserver;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewComplaintActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.new_version.view.PersonalCenterView;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

import org.jetbrains.annotations.Nullable;

import unnamed.ComplaintImageClickListener;

public final class ComplaintDetailCallback extends BaseObserver {
    public final NewComplaintActivity activity;

    public ComplaintDetailCallback(NewComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        // The base handling runs first; the progress dialog is dismissed and the message shown
        // afterwards.
        super.handleErrorCode(code, msg);
        this.activity.dismissProgressDialog();
        SnackbarHelper instance = SnackbarHelper.instance;
        Window window = this.activity.getWindow();
        // When there is no window, the snackbar helper is given a null view.
        instance.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
    }

    @Override
    public void onSuccess(Object obj) {
        OTCOrderDetailBean bean = (OTCOrderDetailBean) obj;
        this.activity.dismissProgressDialog();
        // A null body only dismisses the progress dialog; no view is filled or wired.
        if (bean != null) {
            NewComplaintActivity activity = this.activity;
            ((PersonalCenterView) activity.getCachedView(R.id.title_layout)).setListener(new ComplaintTitleListener());
            TextView textView = (TextView) activity.getCachedView(R.id.tv_user_nick_title);
            if (textView != null) {
                textView.setText(activity.getString(R.string.complaint_order_number));
            }
            TextView textView2 = (TextView) activity.getCachedView(R.id.tv_user_nick_name);
            if (textView2 != null) {
                textView2.setText(bean.getSequence());
            }
            TextView textView3 = (TextView) activity.getCachedView(R.id.tv_user_real_title);
            if (textView3 != null) {
                textView3.setText(activity.getString(R.string.complaint_respondent));
            }
            TextView textView4 = (TextView) activity.getCachedView(R.id.tv_user_real_name);
            if (textView4 != null) {
                textView4.setText(bean.getSeller().getOtcNickName());
            }
            // The reason starts as the overtime text, the same string ComplaintReasonListener
            // stores for the overtime option, so a complaint can be confirmed without touching the
            // radio group.
            String string = activity.getString(R.string.complaint_reason_overtime);
            activity.imageUrl = string;
            TextView textView5 = (TextView) activity.getCachedView(R.id.tv_money_title);
            if (textView5 != null) {
                StringBuilder builder = new StringBuilder().append(activity.getString(R.string.complaint_amount_title)).append('(');
                // OtcInfoCache is created on first use here; with a default pay coin of CNY, the
                // title reads the amount title followed by "(CNY)".
                if (OtcInfoCache.instance == null) {
                    OtcInfoCache.instance = new OtcInfoCache(null);
                }
                OtcInfoCache otcInfoCache = OtcInfoCache.instance;
                if (otcInfoCache != null) {
                    textView5.setText(builder.append(otcInfoCache.getDefaultPaycoin()).append(')').toString());
                } else {
                    throw null;
                }
            }
            TextView textView6 = (TextView) activity.getCachedView(R.id.tv_money);
            if (textView6 != null) {
                // String.valueOf prints the total price as the bean returns it, with no
                // formatting.
                textView6.setText(String.valueOf(bean.getTotalPrice()));
            }
            RadioGroup radioGroup = (RadioGroup) activity.getCachedView(R.id.rg_complaint_layout);
            if (radioGroup != null) {
                radioGroup.setOnCheckedChangeListener(new ComplaintReasonListener(activity));
            }
            ImageView imageView = (ImageView) activity.getCachedView(R.id.iv_update_img);
            if (imageView != null) {
                // Both image views use the same listener class; the first argument, 0 here and 1
                // for iv_cancel, tells the two instances apart.
                imageView.setOnClickListener(new ComplaintImageClickListener(0, activity));
            }
            ImageView imageView2 = (ImageView) activity.getCachedView(R.id.iv_cancel);
            if (imageView2 != null) {
                imageView2.setOnClickListener(new ComplaintImageClickListener(1, activity));
            }
            CommonlyUsedButton commonlyUsedButton = (CommonlyUsedButton) activity.getCachedView(R.id.cub_confirm);
            if (commonlyUsedButton != null) {
                commonlyUsedButton.setLoading(true);
            }
            CommonlyUsedButton commonlyUsedButton2 = (CommonlyUsedButton) activity.getCachedView(R.id.cub_confirm);
            if (commonlyUsedButton2 != null) {
                // Confirm clicks go to ConfirmAppealListener, which reads the reason, input
                // visibility, complaint type and uploaded image path from the activity.
                commonlyUsedButton2.setListener(new ConfirmAppealListener(activity));
            }
        }
    }
}
