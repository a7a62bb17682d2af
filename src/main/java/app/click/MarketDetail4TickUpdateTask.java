/*
 * Pushes one quote tick into the header of MarketDetail4Activity, formatting prices by the
 * activity's currentCoin. The close price is colored by the sign of the float rise. The rise text
 * gets its own color from a BigDecimal check of the rise as a percentage at two decimals. A
 * converted close price is shown only when the coin name contains "/". The other fields are plain
 * formatted writes, each skipped when its view is absent.
 */
package app.click;

import android.text.TextUtils;
import android.widget.TextView;

import app.leverage.ColorResolver;
import app.market.coin.CoinRateUtil;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.QuotesData;
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity;

import app.common.CommonUtils;

import java.math.BigDecimal;
import java.util.List;

public final class MarketDetail4TickUpdateTask implements Runnable {
    public final MarketDetail4Activity activity;
    public final QuotesData.Tick tick;

    @Override
    public final void run() {
        // Zero counts as rising here, because the test is >= 0.
        float rose = this.tick.getRose();
        if (rose >= 0) {
            TextView closePriceView = (TextView) this.activity.findCachedView(R.id.tv_close_price);
            if (closePriceView != null) {
                int color = ColorResolver.instance.getTrendColor(true);
                closePriceView.setTextColor(color);
            }
        } else {
            TextView closePriceView = (TextView) this.activity.findCachedView(R.id.tv_close_price);
            if (closePriceView != null) {
                int color = ColorResolver.instance.getTrendColor(false);
                closePriceView.setTextColor(color);
            }
        }

        TextView view = (TextView) this.activity.findCachedView(R.id.tv_close_price);
        if (view != null) {
            view.setText(CommonUtils.formatByCoin(this.tick.getClose(), this.activity.currentCoin, "price"));
        }

        // the part after "/" in the coin name is the currency used for the converted price
        if (!TextUtils.isEmpty(this.activity.currentCoin.getName()) && r2.n.h.c(this.activity.currentCoin.getName(), "/", false, 2)) {
            List parts = r2.n.h.w(this.activity.currentCoin.getName(), new String[]{"/"}, false, 0, 6);
            TextView convertedView = (TextView) this.activity.findCachedView(R.id.tv_converted_close_price);
            if (convertedView != null) {
                convertedView.setText(CoinRateUtil.Helper.formatConvertedAmount(CoinRateUtil.helper, (String) parts.get(1), this.tick.getClose(), false, 4));
            }
        }

        String roseText = String.valueOf(this.tick.getRose());
        CoinRateUtil.helper.setRiseRateText((TextView) this.activity.findCachedView(R.id.tv_rose), roseText);
        TextView roseView = (TextView) this.activity.findCachedView(R.id.tv_rose);
        if (roseView != null) {
            ColorResolver colorResolver = ColorResolver.instance;
            // The rise is multiplied by 100 and reduced to two decimals before its sign is tested,
            // so the color follows the percentage rather than the raw float. toPlainString drops
            // exponent form first: "1.0E-5" times 100 gives 0.001000, which toScaledDecimal
            // receives as "0.001000".
            boolean rising = CommonUtils.toScaledDecimal(new BigDecimal(roseText).multiply(new BigDecimal("100")).toPlainString(), 2)
                    .compareTo(new BigDecimal("0")) >= 0;
            int color = colorResolver.getTrendColor(rising);
            roseView.setTextColor(color);
        }

        TextView highView = (TextView) this.activity.findCachedView(R.id.tv_high_price);
        if (highView != null) {
            highView.setText(CommonUtils.formatByCoin(this.tick.getHigh(), this.activity.currentCoin, "price"));
        }

        TextView lowView = (TextView) this.activity.findCachedView(R.id.tv_low_price);
        if (lowView != null) {
            lowView.setText(CommonUtils.formatByCoin(this.tick.getLow(), this.activity.currentCoin, "price"));
        }

        TextView volumeView = (TextView) this.activity.findCachedView(R.id.tv_24h_vol);
        if (volumeView != null) {
            // Volume here goes through formatTradeVolume, not the formatVolume used by the
            // contract and Horizon tick tasks.
            volumeView.setText(CommonUtils.formatTradeVolume(this.tick.getVol()));
        }

    }

    public MarketDetail4TickUpdateTask(MarketDetail4Activity activity, QuotesData.Tick tick) {
        this.activity = activity;
        this.tick = tick;
    }
}
