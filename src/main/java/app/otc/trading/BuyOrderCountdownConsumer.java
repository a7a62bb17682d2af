/*
 * Drives the cancel-button countdown on the buy-order screen. Each tick value is subtracted from
 * the activity's countdownTotal. While the order has status 1 and countdownPaused is not set, the
 * remaining time is shown on btn_cancel as minutes'seconds" followed by the cancel-order label.
 * When exactly zero seconds remain, it calls onTimeout instead.
 */
package app.otc.trading;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionBuyOrderActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

import app.util2.AppUtils;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class BuyOrderCountdownConsumer implements Consumer<Object> {
    public final NewVersionBuyOrderActivity activity;

    public BuyOrderCountdownConsumer(NewVersionBuyOrderActivity newVersionBuyOrderActivity) {
        this.activity = newVersionBuyOrderActivity;
    }

    @Override
    public void accept(Object o) {
        long countdownDownSecond = ((Number) o).longValue();
        OTCOrderDetailBean orderDetailBean = this.activity.orderDetail;
        // A missing order detail, any status other than 1, or a set countdownPaused skips the
        // whole tick, so the button keeps its last text.
        if (orderDetailBean != null && orderDetailBean.getStatus() == 1 && !this.activity.countdownPaused) {
            // Example: countdownTotal 900 and tick 35 leave 865 seconds, which formats as 14:25.
            int countdownDownSecond2 = this.activity.countdownTotal - ((int) countdownDownSecond);
            if (countdownDownSecond2 == 0) {
                NewVersionBuyOrderActivity.onTimeout(this.activity);
                return;
            }
            long countdownDownSecond3 = (long) countdownDownSecond2;
            String countdownDownString = "";
            // Format the remaining seconds as "mm:ss"
            if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                int temp = (int) countdownDownSecond3;
                int minute = 0;
                if (temp >= 60) {
                    minute = temp / 60;
                    temp %= 60;
                }
                countdownDownString = AppUtils.newBuilderString(AppUtils.newBuilderString("").append(minute < 10 ? "0" + minute + ":" : minute + ":").toString()).append(temp < 10 ? "0" + temp : String.valueOf(temp)).toString();
            }
            // The first two elements of result become the minutes and the seconds; with "14" and
            // "25" the button reads 14'25" and then the cancel text.
            List result = r2.n.h.w(countdownDownString, new String[]{":"}, false, 0, 6);
            // Any exception while reading result or updating the view is printed, and the tick is
            // dropped.
            try {
                CommonlyUsedButton commonlyUsedButton = (CommonlyUsedButton) this.activity._$_findCachedViewById(R.id.btn_cancel);
                if (commonlyUsedButton != null) {
                    commonlyUsedButton.setContent(((String) result.get(0)) + "'" + ((String) result.get(1)) + "\"" + this.activity.getString(R.string.otc_cancel_order));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
