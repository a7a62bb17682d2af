/*
 * Fills the quote header of TestMKActivity from one JSON message. The tick object is parsed with
 * Gson, and the day change, high, low, volume and close are written to their text views. The close
 * is converted through CoinRateUtil when the activity name passes the "/" check. The close colour
 * and arrow image switch according to how the new close compares with the previous one kept in
 * activity.step. Each run compares against step and then overwrites it.
 */
package app.click;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.QuotesData;
import com.garvarex.exchange.new_version.activity.TestMKActivity;

import java.util.List;

import org.json.JSONObject;
import app.common.CommonUtils;
import app.market.coin.CoinRateUtil;

/**
 * Ticker 行情数据更新 Runnable（包含汇率换算和涨跌颜色更新）
 */
public final class TickerQuotesUpdateRunnable implements Runnable {

    public final TestMKActivity activity;
    public final JSONObject data;

    public TickerQuotesUpdateRunnable(TestMKActivity activity, JSONObject data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        // The payload must carry a tick object, since optJSONObject returns null when it is
        // absent.
        String json = data.optJSONObject("tick").toString();
        QuotesData.Tick tick = new Gson().fromJson(json, QuotesData.Tick.class);
        TextView tvQuotesChangeDay = (TextView) activity.findCachedView(R.id.tv_quotes_change_day);
        r2.j.b.g.b(tvQuotesChangeDay, "tv_quotes_change_day");
        StringBuilder sb = new StringBuilder();
        double ddd = tick.getRose();
        // The rise is scaled to percent and moved 0.005 toward zero before %.2f, which cuts off
        // instead of rounding: 0.01239 gives 1.239 - 0.005 = 1.234, shown as "1.23" where plain
        // rounding would show "1.24", and -0.01239 gives "-1.23". A zero rise yields 0, promoted
        // to a double, so "0.00%" is shown.
        sb.append(String.format("%.2f", ddd != 0 ? (ddd > 0 ? ddd * 100 - 0.005 : ddd * 100 + 0.005) : 0));
        sb.append("%");
        tvQuotesChangeDay.setText(sb.toString());
        TextView tvHighPrice = (TextView) activity.findCachedView(R.id.tv_high_price);
        r2.j.b.g.b(tvHighPrice, "tv_high_price");
        // High, low and close use the "price" precision for activity.symbol, and volume uses
        // "volume".
        tvHighPrice.setText(CommonUtils.formatPrecision(tick.getHigh(), activity.symbol, "price"));
        TextView tvVolumeDay = (TextView) activity.findCachedView(R.id.tv_volume_day);
        r2.j.b.g.b(tvVolumeDay, "tv_volume_day");
        tvVolumeDay.setText(CommonUtils.formatPrecision(tick.getVol(), activity.symbol, "volume"));
        TextView tvLowPrice = (TextView) activity.findCachedView(R.id.tv_low_price);
        r2.j.b.g.b(tvLowPrice, "tv_low_price");
        tvLowPrice.setText(CommonUtils.formatPrecision(tick.getLow(), activity.symbol, "price"));
        TextView tvQuotesDay = (TextView) activity.findCachedView(R.id.tv_quotes_day);
        r2.j.b.g.b(tvQuotesDay, "tv_quotes_day");
        tvQuotesDay.setText(CommonUtils.formatPrecision(tick.getClose(), activity.symbol, "price"));
        boolean isNotEmpty = !TextUtils.isEmpty(activity.getName());
        if (isNotEmpty && r2.n.h.c(activity.getName(), "/", false, 2)) {
            List<String> split = r2.n.h.w(activity.getName(), new String[]{"/"}, false, 0, 6);
            TextView tvQuotesDayRmb = (TextView) activity.findCachedView(R.id.tv_quotes_day_rmb);
            r2.j.b.g.b(tvQuotesDayRmb, "tv_quotes_day_rmb");
            // The second entry of the list built from the name and "/" is the coin name given to
            // formatConvertedAmount along with the close price.
            String coinName = (String) split.get(1);
            String closeDayData = tick.getClose();
            CoinRateUtil.Helper instance = CoinRateUtil.helper;
            String rateText = CoinRateUtil.Helper.formatConvertedAmount(instance, coinName, closeDayData, false, 4);
            tvQuotesDayRmb.setText(rateText);
        } else {
            TextView tvQuotesDayRmb2 = (TextView) activity.findCachedView(R.id.tv_quotes_day_rmb);
            r2.j.b.g.b(tvQuotesDayRmb2, "tv_quotes_day_rmb");
            // Without a name that passes the check, the converted field shows a fixed placeholder.
            tvQuotesDayRmb2.setText("≈ 0.0");
        }
        // When compare does not return 1, the close turns danger_color with the quotes_up image;
        // when it returns 1, it turns success_color with quotes_down. step takes the new close in
        // both branches, so the next tick is compared with this one.
        if (CommonUtils.compare(tick.getClose(), activity.step) != 1) {
            activity.step = tick.getClose();
            TextView tvQuotesDay2 = (TextView) activity.findCachedView(R.id.tv_quotes_day);
            Context context = activity.getContext();
            tvQuotesDay2.setTextColor(ContextCompat.getColor(context, R.color.danger_color));
            Drawable quotesUp = activity.getDrawable(R.drawable.quotes_up);
            ImageView ivQuotesDayImage = (ImageView) activity.findCachedView(R.id.iv_quotes_day_image);
            ivQuotesDayImage.setImageDrawable(quotesUp);
            TextView tvQuotesChangeDay2 = (TextView) activity.findCachedView(R.id.tv_quotes_change_day);
            Context context2 = activity.getContext();
            tvQuotesChangeDay2.setTextColor(ContextCompat.getColor(context2, R.color.danger_color));
        } else {
            activity.step = tick.getClose();
            TextView tvQuotesDay3 = (TextView) activity.findCachedView(R.id.tv_quotes_day);
            Context context3 = activity.getContext();
            tvQuotesDay3.setTextColor(ContextCompat.getColor(context3, R.color.success_color));
            Drawable quotesDown = activity.getDrawable(R.drawable.quotes_down);
            ImageView ivQuotesDayImage2 = (ImageView) activity.findCachedView(R.id.iv_quotes_day_image);
            ivQuotesDayImage2.setImageDrawable(quotesDown);
            TextView tvQuotesChangeDay3 = (TextView) activity.findCachedView(R.id.tv_quotes_change_day);
            Context context4 = activity.getContext();
            tvQuotesChangeDay3.setTextColor(ContextCompat.getColor(context4, R.color.success_color));
        }
    }
}
