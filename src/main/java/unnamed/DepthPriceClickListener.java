/*
 * Responds to a tap on a depth-list row by filling the order form of a VerticalDepthLayout from
 * that row's tv_price_item_for_depth text. Types 0 and 1 run the same code, and any other value
 * throws a NullPointerException. A valid price goes to et_price in scaled form and to
 * tv_convert_price as a converted figure.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.depth.TradeView;
import com.garvarex.exchange.new_version.view.depth.VerticalDepthLayout;

import app.common.CommonUtils;
import app.market.coin.CoinRateUtil;
import app.market.coin.CoinConfig;
import kotlin.jvm.internal.Intrinsics;

public final class DepthPriceClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Cast to VerticalDepthLayout on every click. It supplies the trade view, the price fields and
     * the coin data used for scaling.
     */
    public final Object depthLayout;
    /**
     * The tapped row view, searched for its price TextView.
     */
    public final Object view;

    public DepthPriceClickListener(final int i, final Object obj, final Object obj2) {
        this.type = i;
        this.depthLayout = obj;
        this.view = obj2;
    }

    @Override
    public final void onClick(final View view) {
        // Copies the tapped depth row's price into the order form when the price type is 0
        switch(this.type) {
            default: {
                throw null;
            }
            case 1: {
                final TextView textView = (TextView)((View)this.view).findViewById(R.id.tv_price_item_for_depth);
                // A missing TextView gives String.valueOf(null), which is the string "null". That
                // is why the literal is rejected next, along with empty text and the "--"
                // placeholder.
                String price = String.valueOf((textView != null) ? textView.getText() : null);
                // The TradeView lookup only runs after the text checks pass, because &&
                // short-circuits. Its result is not null-checked, so the layout must contain
                // trade_amount_view.
                if (!TextUtils.isEmpty(price) && !Intrinsics.areEqual(price, "--") && !Intrinsics.areEqual(price, "null") && ((TradeView)((VerticalDepthLayout)this.depthLayout).findCachedView(R.id.trade_amount_view)).getPriceType() == 0) {
                    final EditText editText = (EditText)((VerticalDepthLayout)this.depthLayout).findCachedView(R.id.et_price);
                    if (editText != null) {
                        // The form field gets the price scaled with the value from
                        // getCoinMapBean().getPrice() and written out via toPlainString.
                        editText.setText(CommonUtils.toScaledDecimal(price, ((VerticalDepthLayout)this.depthLayout).getCoinMapBean().getPrice()).toPlainString());
                    }
                    final TextView convertPriceView = (TextView)((VerticalDepthLayout)this.depthLayout).findCachedView(R.id.tv_convert_price);
                    if (convertPriceView != null) {
                        // The conversion uses the raw row text, not the scaled value, together
                        // with the current rate from CoinConfig.
                        convertPriceView.setText(CoinRateUtil.helper.convertPrice(CoinConfig.getInstance().getRate(), price));
                    }
                }
                break;
            }
            // Same steps as case 1.
            case 0: {
                final TextView textView = (TextView)((View)this.view).findViewById(R.id.tv_price_item_for_depth);
                String price = String.valueOf((textView != null) ? textView.getText() : null);
                if (!TextUtils.isEmpty(price) && !Intrinsics.areEqual(price, "--") && !Intrinsics.areEqual(price, "null") && ((TradeView)((VerticalDepthLayout)this.depthLayout).findCachedView(R.id.trade_amount_view)).getPriceType() == 0) {
                    final EditText editText = (EditText)((VerticalDepthLayout)this.depthLayout).findCachedView(R.id.et_price);
                    if (editText != null) {
                        editText.setText(CommonUtils.toScaledDecimal(price, ((VerticalDepthLayout)this.depthLayout).getCoinMapBean().getPrice()).toPlainString());
                    }
                    final TextView convertPriceView = (TextView)((VerticalDepthLayout)this.depthLayout).findCachedView(R.id.tv_convert_price);
                    if (convertPriceView != null) {
                        convertPriceView.setText(CoinRateUtil.helper.convertPrice(CoinConfig.getInstance().getRate(), price));
                    }
                }
                break;
            }
        }
    }
}
