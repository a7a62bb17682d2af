/*
 * Pushes one quote tick into HorizonMarketDetailActivity's header, formatting prices by the
 * activity's coinSymbol. It colors the close price by the sign of the float rise and rewrites the
 * coin-map label with coinName. It shows a converted close when coinName contains "/", and it
 * colors the rise text from a two-decimal percentage check. High, low and volume are written only
 * inside the branch that found the rise view, so they are updated only when that view is present.
 */
package app.click;

import android.text.TextUtils;
import android.widget.TextView;

import app.leverage.ColorResolver;
import app.market.coin.CoinRateUtil;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.QuotesData;
import com.garvarex.exchange.new_version.activity.HorizonMarketDetailActivity;

import app.common.CommonUtils;

import java.math.BigDecimal;
import java.util.List;

public final class MarketTickUpdateTask implements Runnable {
    public final HorizonMarketDetailActivity activity;
    public final QuotesData.Tick tick;

    @Override
    public final void run() {
        float rose = this.tick.getRose();
        if (rose >= 0) {
            TextView closePriceView = (TextView) this.activity.findViewCached(R.id.tv_close_price);
            if (closePriceView != null) {
                int color = ColorResolver.instance.getTrendColor(true);
                closePriceView.setTextColor(color);
            }
        } else {
            TextView closePriceView = (TextView) this.activity.findViewCached(R.id.tv_close_price);
            if (closePriceView != null) {
                int color = ColorResolver.instance.getTrendColor(false);
                closePriceView.setTextColor(color);
            }
        }

        // The label is rewritten on every tick, so a change to coinName shows up with the next
        // tick without a separate reset.
        TextView view = (TextView) this.activity.findViewCached(R.id.tv_coin_map);
        if (view != null) {
            view.setText(this.activity.coinName);
        }

        view = (TextView) this.activity.findViewCached(R.id.tv_close_price);
        if (view != null) {
            view.setText(CommonUtils.formatBySymbol(this.tick.getClose(), this.activity.coinSymbol, "price"));
        }

        // the part after "/" in the coin name is the currency used for the converted price
        if (!TextUtils.isEmpty(this.activity.coinName) && r2.n.h.c(this.activity.coinName, "/", false, 2)) {
            List parts = r2.n.h.w(this.activity.coinName, new String[]{"/"}, false, 0, 6);
            TextView convertedView = (TextView) this.activity.findViewCached(R.id.tv_converted_close_price);
            if (convertedView != null) {
                convertedView.setText(CoinRateUtil.Helper.formatConvertedAmount(CoinRateUtil.helper, (String) parts.get(1), this.tick.getClose(), false, 4));
            }
        }

        String roseText = String.valueOf(this.tick.getRose());
        CoinRateUtil.Helper rateHelper = CoinRateUtil.helper;
        TextView roseView = (TextView) this.activity.findViewCached(R.id.tv_rose);
        // Everything below sits inside this check, so when tv_rose is missing from the layout the
        // high, low and volume fields keep their earlier text. The rise view is looked up again
        // below for the color step.
        if (roseView != null) {
            rateHelper.setRiseRateText(roseView, roseText);
            TextView roseColorView = (TextView) this.activity.findViewCached(R.id.tv_rose);
            if (roseColorView != null) {
                ColorResolver colorResolver = ColorResolver.instance;
                // The sign is judged on the rise times 100 at two decimals, and toPlainString
                // removes exponent form first. For example, roseText "0.0123" becomes "1.2300" and
                // then 1.23, which is >= 0 and so takes the rising color.
                boolean rising = CommonUtils.toScaledDecimal(new BigDecimal(roseText).multiply(new BigDecimal("100")).toPlainString(), 2)
                        .compareTo(new BigDecimal("0")) >= 0;
                int color = colorResolver.getTrendColor(rising);
                roseColorView.setTextColor(color);
            }

            TextView highView = (TextView) this.activity.findViewCached(R.id.tv_high_price);
            if (highView != null) {
                highView.setText(CommonUtils.formatBySymbol(this.tick.getHigh(), this.activity.coinSymbol, "price"));
            }

            TextView lowView = (TextView) this.activity.findViewCached(R.id.tv_low_price);
            if (lowView != null) {
                lowView.setText(CommonUtils.formatBySymbol(this.tick.getLow(), this.activity.coinSymbol, "price"));
            }

            TextView volumeView = (TextView) this.activity.findViewCached(R.id.tv_24h_vol);
            if (volumeView != null) {
                volumeView.setText(CommonUtils.formatVolume(this.tick.getVol()));
            }

        }
    }

    public MarketTickUpdateTask(HorizonMarketDetailActivity activity, QuotesData.Tick tick) {
        this.activity = activity;
        this.tick = tick;
    }
}
