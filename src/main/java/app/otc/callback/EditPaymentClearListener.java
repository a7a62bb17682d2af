/*
 * Click handler that discards the chosen payment QR code image and restores the empty upload
 * placeholder.
 */
package app.otc.callback;

import android.view.View;
import android.widget.ImageView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.activity.EditPaymentActivity;

public final class EditPaymentClearListener implements View.OnClickListener {
    public final EditPaymentActivity activity;

    @Override
    public final void onClick(View view) {
        // Both path and URL are blanked; the WeChat and Alipay submit checks test qrCodePath for
        // emptiness, so a new image is required afterwards.
        activity.qrCodePath = "";
        activity.qrCodeUrl = "";
        ((ImageView) activity.findCachedView(R.id.iv_upload_pay_qrcode)).setImageResource(R.mipmap.upload_pay_qrcode);
        ((ImageView) activity.findCachedView(R.id.iv_cancel)).setVisibility(View.GONE);
    }

    public EditPaymentClearListener(EditPaymentActivity activity) {
        this.activity = activity;
    }
}
