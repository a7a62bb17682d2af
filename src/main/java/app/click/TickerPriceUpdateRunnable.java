/*
 * Writes one ticker update into the contract market detail header. The close price colour follows
 * the sign of the rise. Close, high and low are formatted with the current contract's price
 * precision, while the rise rate and 24h volume go through their own helpers. The close, high, low
 * and volume views are skipped when findCachedView returns null.
 */
package app.click;

import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.QuotesData;
import com.garvarex.exchange.new_version.activity.ContractMarketDetailActivity;

import app.common.CommonUtils;
import app.contract.bean.ContractBean;
import app.leverage.ColorResolver;
import app.market.coin.AmountFormatter;
import app.market.coin.CoinRateUtil;

/**
 * Ticker 价格更新 Runnable（收盘价/涨跌/高低价/成交量 + 颜色变化）
 */
public final class TickerPriceUpdateRunnable implements Runnable {

    public final ContractMarketDetailActivity activity;
    public final QuotesData.Tick tick;

    public TickerPriceUpdateRunnable(ContractMarketDetailActivity activity, QuotesData.Tick tick) {
        this.activity = activity;
        this.tick = tick;
    }

    @Override
    public final void run() {
        // A rise of exactly 0 counts as rising, so getRiseFallColor(true) is used for 0 and above.
        if (tick.getRose() >= 0) {
            TextView textView = (TextView) activity.findCachedView(R.id.tv_close_price);
            if (textView != null) {
                int text_success_color = ColorResolver.DepthColorProvider.getRiseFallColor(true);
                textView.setTextColor(text_success_color);
            }
        } else {
            TextView textView = (TextView) activity.findCachedView(R.id.tv_close_price);
            if (textView != null) {
                int text_success_color = ColorResolver.DepthColorProvider.getRiseFallColor(false);
                textView.setTextColor(text_success_color);
            }
        }

        TextView tv_close_price2 = (TextView) activity.findCachedView(R.id.tv_close_price);
        if (tv_close_price2 != null) {
            AmountFormatter priceFormatter = AmountFormatter.ContractFactory;
            String str = tick.getClose();
            ContractBean contractBean = activity.currentContract;
            // Precision defaults to 2 and is replaced only when both currentContract and its
            // pricePrecision are non-null, e.g. a pricePrecision of 4 passes 4 to the formatter;
            // high and low follow the same rule.
            int precision = 2;
            if (contractBean != null && contractBean.pricePrecision != null) {
                precision = contractBean.pricePrecision;
            }
            tv_close_price2.setText(priceFormatter.format(str, precision));
        }

        ContractMarketDetailActivity activity2 = activity;
        String tag = activity2.tag;
        ContractBean contractBean2 = activity2.currentContract;
        tick.getClose();
        TextView tv_rose = (TextView) activity.findCachedView(R.id.tv_rose);
        CoinRateUtil.Helper instance = CoinRateUtil.helper;
        // String.valueOf gives Java's double text, so 0.05 is passed as "0.05", while a very small
        // rise such as 0.0001 arrives as "1.0E-4".
        instance.setRiseRateText(tv_rose, String.valueOf(tick.getRose()));
        TextView tv_high_price2 = (TextView) activity.findCachedView(R.id.tv_high_price);
        if (tv_high_price2 != null) {
            AmountFormatter priceFormatter = AmountFormatter.ContractFactory;
            String high = tick.getHigh();
            ContractBean contractBean3 = activity.currentContract;
            int precision = 2;
            if (contractBean3 != null && contractBean3.pricePrecision != null) precision = contractBean3.pricePrecision;
            tv_high_price2.setText(priceFormatter.format(high, precision));
        }
        TextView tv_low_price2 = (TextView) activity.findCachedView(R.id.tv_low_price);
        if (tv_low_price2 != null) {
            AmountFormatter priceFormatter2 = AmountFormatter.ContractFactory;
            String low = tick.getLow();
            ContractBean contractBean4 = activity.currentContract;
            int precision = 2;
            if (contractBean4 != null && contractBean4.pricePrecision != null) precision = contractBean4.pricePrecision;
            tv_low_price2.setText(priceFormatter2.format(low, precision));
        }
        TextView tv_24h_vol = (TextView) activity.findCachedView(R.id.tv_24h_vol);
        if (tv_24h_vol != null) {
            // Volume ignores the contract precision and goes through CommonUtils.formatVolume.
            tv_24h_vol.setText(CommonUtils.formatVolume(tick.getVol()));
        }
    }
}
