/*
 * Fills OTCOrderStateActivity's order screen from an order-detail reply, looking up every view
 * through getCachedView. On success it dismisses the progress dialog and shows the counterparty,
 * the prices, volume, sequence and creation time. It also shows a completed or cancelled state and
 * wires the counterparty, chat, cancel and confirm controls. A failure dismisses the dialog and
 * toasts the message.
 */
package app.otc.callback;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.OTCOrderStateActivity;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

import app.common.CommonUtils;
import app.network.gson.BaseObserver;
import app.util2.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public final class OrderDetailCallback extends BaseObserver<OTCOrderDetailBean> {
    public final OTCOrderStateActivity activity;

    public OrderDetailCallback(final OTCOrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
        this.activity.dismissProgressDialog();
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }

    @Override
    public void onSuccess(OTCOrderDetailBean data) {
        // This runs before the null check, so a null reply still clears the dialog but changes no
        // views.
        this.activity.dismissProgressDialog();
        OTCOrderStateActivity activity = this.activity;
        if (data != null) {
            // A seller sees the buyer as counterparty, and a buyer sees the seller. The label, the
            // nickname, OrderClickListener with code 0 (buyer) or 1 (seller) and the matching chat
            // listener all switch together. Code 2 is reserved for the confirm button below.
            if (activity.isSeller) {
                ((TextView) activity.getCachedView(R.id.tv_seller_title)).setText(activity.getString(R.string.otc_buyer_label));
                ((TextView) activity.getCachedView(R.id.tv_seller)).setText(data.getBuyer().getOtcNickName());
                ((RelativeLayout) activity.getCachedView(R.id.ly_seller)).setOnClickListener(new unnamed.OrderClickListener(0, activity, data));
                ((ImageView) activity.getCachedView(R.id.iv_chat)).setOnClickListener(unnamed.ChatClickListener.buyerChat);
            } else {
                ((TextView) activity.getCachedView(R.id.tv_seller_title)).setText(activity.getString(R.string.otc_seller_label));
                ((TextView) activity.getCachedView(R.id.tv_seller)).setText(data.getSeller().getOtcNickName());
                ((RelativeLayout) activity.getCachedView(R.id.ly_seller)).setOnClickListener(new unnamed.OrderClickListener(1, activity, data));
                ((ImageView) activity.getCachedView(R.id.iv_chat)).setOnClickListener(unnamed.ChatClickListener.sellerChat);
            }
            ((TextView) activity.getCachedView(R.id.tv_total_price)).setText(String.valueOf(data.getTotalPrice()));
            TextView unitPriceView = (TextView) activity.getCachedView(R.id.tv_unit_price);
            // The price, a space and the pay coin are appended. For example, price 6.5 with pay
            // coin USD appends 6.5 USD.
            unitPriceView.setText(AppUtils.newStringBuilder(unitPriceView, "tv_unit_price").append(String.valueOf(data.getPrice())).append(" ")
                    .append(data.getPaycoin()).toString());
            TextView volumeView = (TextView) activity.getCachedView(R.id.tv_volume);
            // The string form of the volume goes through CommonUtils.formatNumber, and the coin
            // name follows after a space.
            volumeView.setText(AppUtils.newStringBuilder(volumeView, "tv_volume")
                    .append(CommonUtils.formatNumber(String.valueOf(data.getVolume())).toString()).append(" ").append(data.getCoin())
                    .toString());
            // tv_sequence shows the whole sequence. tv_ref_no gets what r2.n.h.D returns for
            // bounds length minus 6 and length minus 1, which are 14 and 19 for a 20-character
            // sequence.
            String sequence = data.getSequence();
            ((TextView) activity.getCachedView(R.id.tv_ref_no)).setText(r2.n.h.D(sequence, new r2.k.c(sequence.length() - 6, sequence.length() - 1)));
            ((TextView) activity.getCachedView(R.id.tv_sequence)).setText(sequence);
            TextView ctimeView = (TextView) activity.getCachedView(R.id.tv_ctime);
            long ctime = data.getCtime();
            // Date reads ctime as milliseconds since the epoch. Locale.US keeps the yyyy-MM-dd
            // HH:mm:ss output independent of the device language, while the time zone is still the
            // device default.
            Date date = new Date(ctime);
            AppUtils.setFormattedDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US), date, "mFormat.format(date)", ctimeView);
            // Completed is shown when isSuccess is set or the status is 3. Any other status
            // without isSuccess shows cancelled in red and hides the success row and its companion
            // view. For example, isSuccess false with status 2 is cancelled, while status 3 is
            // completed.
            if (!activity.isSuccess && data.getStatus() != 3) {
                ((LinearLayout) activity.getCachedView(R.id.ll_order_suc_state)).setVisibility(View.GONE);
                activity.getCachedView(R.id.v_order_suc_state).setVisibility(View.GONE);
                ((TextView) activity.getCachedView(R.id.tv_order_state)).setText(activity.getString(R.string.otc_order_cancelled));
                TextView stateView = (TextView) activity.getCachedView(R.id.tv_order_state);
                Context context = activity.context;
                stateView.setTextColor(ContextCompat.getColor(context, R.color.out_of_range_red));
            } else {
                ((LinearLayout) activity.getCachedView(R.id.ll_order_suc_state)).setVisibility(View.VISIBLE);
                activity.getCachedView(R.id.v_order_suc_state).setVisibility(View.VISIBLE);
                ((TextView) activity.getCachedView(R.id.tv_order_state)).setText(activity.getString(R.string.otc_order_completed));
                TextView stateView = (TextView) activity.getCachedView(R.id.tv_order_state);
                Context context = activity.context;
                stateView.setTextColor(ContextCompat.getColor(context, R.color.order_state_success));
            }
            ((Button) activity.getCachedView(R.id.btn_cancel)).setOnClickListener(new OpenAssetListener(activity));
            ((Button) activity.getCachedView(R.id.btn_confirm)).setOnClickListener(new unnamed.OrderClickListener(2, activity, data));
        }
    }
}
