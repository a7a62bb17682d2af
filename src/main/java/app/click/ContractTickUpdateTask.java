/*
 * Pushes one quote tick into the contract market header. The close price is colored by the sign of
 * the tick's rise, then the close, high and low prices are formatted with the contract's price
 * precision, the rise goes to the rate helper and the volume is formatted. The task holds the
 * activity and tick it was built with and reads the activity's contract at each step, so a
 * contract swapped in before the task runs is the one it uses. Views missing from the layout are
 * skipped one at a time.
 */
package app.click;

import android.widget.TextView;

import app.contract.bean.ContractBean;
import app.leverage.ColorResolver;
import app.market.coin.AmountFormatter;
import app.market.coin.CoinRateUtil;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.QuotesData;
import com.garvarex.exchange.new_version.activity.HorizonContractMarketDetailActivity;

import app.common.CommonUtils;

public final class ContractTickUpdateTask implements Runnable {
    public final HorizonContractMarketDetailActivity activity;
    public final QuotesData.Tick tick;

    @Override
    public final void run() {
        // A rise of exactly zero takes the rising color, because the test is >= 0.
        if (this.tick.getRose() >= 0) {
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

        TextView view = (TextView) this.activity.findViewCached(R.id.tv_close_price);
        // two decimals unless the contract gives its own price precision
        int lowPriceScale = 2;
        if (view != null) {
            AmountFormatter formatter = AmountFormatter.ContractFactory;
            String close = this.tick.getClose();
            ContractBean contract = this.activity.contract;
            Integer pricePrecision;
            int scale;
            // Precision falls back to 2 when there is no contract or the contract has no
            // pricePrecision. For example, pricePrecision 4 formats the close with 4 decimals, and
            // a null contract formats it with 2.
            if (contract != null && (pricePrecision = contract.pricePrecision) != null) {
                scale = pricePrecision;
            } else {
                scale = 2;
            }

            view.setText(formatter.formatAmount(close, scale));
        }

        // String.valueOf turns the float rise into text such as "0.0123", or into exponent form
        // such as "1.0E-5" for small values. That text is handed to setRiseRateText as is.
        CoinRateUtil.helper.setRiseRateText((TextView) this.activity.findViewCached(R.id.tv_rose), String.valueOf(this.tick.getRose()));
        view = (TextView) this.activity.findViewCached(R.id.tv_high_price);
        if (view != null) {
            AmountFormatter formatter = AmountFormatter.ContractFactory;
            String high = this.tick.getHigh();
            ContractBean contract = this.activity.contract;
            Integer pricePrecision;
            int scale;
            if (contract != null && (pricePrecision = contract.pricePrecision) != null) {
                scale = pricePrecision;
            } else {
                scale = 2;
            }

            view.setText(formatter.formatAmount(high, scale));
        }

        view = (TextView) this.activity.findViewCached(R.id.tv_low_price);
        if (view != null) {
            AmountFormatter formatter = AmountFormatter.ContractFactory;
            String low = this.tick.getLow();
            ContractBean contract = this.activity.contract;
            // This is the same fallback as for close and high, but here it overwrites
            // lowPriceScale, which already holds 2, only when a precision exists.
            if (contract != null) {
                Integer pricePrecision = contract.pricePrecision;
                if (pricePrecision != null) {
                    lowPriceScale = pricePrecision;
                }
            }

            view.setText(formatter.formatAmount(low, lowPriceScale));
        }

        view = (TextView) this.activity.findViewCached(R.id.tv_24h_vol);
        if (view != null) {
            view.setText(CommonUtils.formatVolume(this.tick.getVol()));
        }

    }

    public ContractTickUpdateTask(HorizonContractMarketDetailActivity activity, QuotesData.Tick tick) {
        this.activity = activity;
        this.tick = tick;
    }
}
