/*
 * Drives the cancel-button countdown on the sell-order screen. Each tick is subtracted from
 * countdownTotal, and while the order's status is 1 the remaining time is written to btn_cancel as
 * minutes'seconds" before the cancel label. When exactly zero remains, it calls onTimeout instead.
 * Unlike the buy-order version, there is no pause flag to check.
 */
package app.otc.trading;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionSellOrderActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

import app.util2.AppUtils;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class SellOrderCountdownConsumer implements Consumer<Object> {
    public final NewVersionSellOrderActivity activity;

    public SellOrderCountdownConsumer(NewVersionSellOrderActivity newVersionSellOrderActivity) {
        this.activity = newVersionSellOrderActivity;
    }

    @Override
    public void accept(Object o) {
        long countdownDownSecond = ((Number) o).longValue();
        OTCOrderDetailBean orderDetailBean = this.activity.orderDetail;
        if (orderDetailBean != null && orderDetailBean.getStatus() == 1) {
            NewVersionSellOrderActivity newVersionSellOrderActivity = this.activity;
            // Example: countdownTotal 600 and tick 591 leave 9 seconds, which formats as 00:09
            // because minute stays 0 below 60.
            int countdownDownSecond2 = newVersionSellOrderActivity.countdownTotal - ((int) countdownDownSecond);
            if (countdownDownSecond2 == 0) {
                NewVersionSellOrderActivity.onTimeout(newVersionSellOrderActivity);
                return;
            }
            long countdownDownSecond3 = (long) countdownDownSecond2;
            String countdownDownString = "";
            // Format the remaining seconds as "mm:ss"
            if (!newVersionSellOrderActivity.isFinishing() && !newVersionSellOrderActivity.isDestroyed()) {
                int temp = (int) countdownDownSecond3;
                int minute = 0;
                if (temp >= 60) {
                    minute = temp / 60;
                    temp %= 60;
                }
                countdownDownString = AppUtils.newBuilderString(AppUtils.newBuilderString("").append(minute < 10 ? "0" + minute + ":" : minute + ":").toString()).append(temp < 10 ? "0" + temp : String.valueOf(temp)).toString();
            }
            // The first two elements of result supply the minutes and the seconds for the button
            // text.
            List result = r2.n.h.w(countdownDownString, new String[]{":"}, false, 0, 6);
            // A missing button or a short result throws inside the try; the exception is printed
            // and this tick changes nothing.
            try {
                ((CommonlyUsedButton) this.activity._$_findCachedViewById(R.id.btn_cancel)).setContent(((String) result.get(0)) + "'" + ((String) result.get(1)) + "\"" + this.activity.getString(R.string.otc_cancel_order));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
