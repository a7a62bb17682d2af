/*
 * Fills the contract screen's position summary (unrealised rate, position amount and liquidation
 * price) from a UserPositionBean result. An error, a null bean or an empty position list each put
 * "--" in all three fields; otherwise only the first position is shown. The amount takes its sign
 * and colour from the position side, and the liquidation price is formatted with the contract's
 * price precision.
 */
package app.trade.listener;

import android.widget.TextView;

import app.market.coin.AmountFormatter;
import app.contract.bean.ContractBean;
import app.network.gson.BaseObserver;
import app.leverage.ColorResolver;
import app.util2.AppUtils;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.ContractTradeFragment;
import com.garvarex.exchange.treaty.bean.UserPositionBean;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class PositionInfoObserver extends BaseObserver {

    public final ContractTradeFragment fragment;

    public PositionInfoObserver(ContractTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String message) {
        // Each view is looked up through the fragment's view cache and skipped if absent, so a
        // missing view never throws.
        TextView tvRealisedRateValue = (TextView) fragment.getCachedView(R.id.tv_realised_rate_value);
        if (tvRealisedRateValue != null) {
            tvRealisedRateValue.setText("--");
        }

        TextView tvPositionAmountValue = (TextView) fragment.getCachedView(R.id.tv_position_amount_value);
        if (tvPositionAmountValue != null) {
            tvPositionAmountValue.setText("--");
        }

        TextView tvLiquidationPriceValue = (TextView) fragment.getCachedView(R.id.tv_liquidation_price_value);
        if (tvLiquidationPriceValue != null) {
            tvLiquidationPriceValue.setText("--");
        }
    }

    @Override
    public void onSuccess(Object o) {
        UserPositionBean userPositionBean = (UserPositionBean) o;

        ArrayList<UserPositionBean.Position> positions =
                userPositionBean != null ? userPositionBean.positions : null;
        // A null bean and a null list are treated the same as an empty list.
        if (positions == null || positions.isEmpty()) {
            TextView tvRealisedRateValue = (TextView) fragment.getCachedView(R.id.tv_realised_rate_value);
            if (tvRealisedRateValue != null) {
                tvRealisedRateValue.setText("--");
            }

            TextView tvPositionAmountValue = (TextView) fragment.getCachedView(R.id.tv_position_amount_value);
            if (tvPositionAmountValue != null) {
                tvPositionAmountValue.setText("--");
            }

            TextView tvLiquidationPriceValue = (TextView) fragment.getCachedView(R.id.tv_liquidation_price_value);
            if (tvLiquidationPriceValue != null) {
                tvLiquidationPriceValue.setText("--");
            }
        } else {
            // Only index 0 is shown; further positions are ignored, and this entry itself may
            // still be null.
            UserPositionBean.Position position = positions.get(0);

            TextView tvRealisedRateValue = (TextView) fragment.getCachedView(R.id.tv_realised_rate_value);
            if (tvRealisedRateValue != null) {
                // The rate index is printed as-is with a percent sign, e.g. 12.5 becomes "12.5%",
                // while a null position gives "null%".
                tvRealisedRateValue.setText(
                        String.valueOf(position != null ? position.unrealisedRateIndex : null) + "%");
            }

            // Inside this branch position is non-null, because equals on a null side returns
            // false, which is why volume is read without a check.
            if ("BUY".equals(position != null ? position.side : null)) {
                TextView tvPositionAmountValue = (TextView) fragment.getCachedView(R.id.tv_position_amount_value);
                if (tvPositionAmountValue != null) {
                    // A buy volume of 3 shows as "+3" and is coloured with the true flag.
                    tvPositionAmountValue.setText(AppUtils.newBuilderChar('+').append(String.valueOf(position.volume)).toString());
                }

                TextView tvPositionAmountValue2 = (TextView) fragment.getCachedView(R.id.tv_position_amount_value);
                if (tvPositionAmountValue2 != null) {
                    AppUtils.setTextColorByFlag(ColorResolver.INSTANCE, true, tvPositionAmountValue2, "receiver$0");
                }
            } else {
                // Every side other than BUY, including a null side or null position, lands here
                // and is shown negative with the false colour flag, e.g. volume 3 gives "-3".
                TextView tvPositionAmountValue = (TextView) fragment.getCachedView(R.id.tv_position_amount_value);
                if (tvPositionAmountValue != null) {
                    tvPositionAmountValue.setText(AppUtils.newBuilderChar('-').append(String.valueOf(position != null ? position.volume : null)).toString());
                }

                TextView tvPositionAmountValue2 = (TextView) fragment.getCachedView(R.id.tv_position_amount_value);
                if (tvPositionAmountValue2 != null) {
                    AppUtils.setTextColorByFlag(ColorResolver.INSTANCE, false, tvPositionAmountValue2, "receiver$0");
                }
            }

            Double noPrice = null;
            // A null position turns into the text "null" before it is formatted.
            String liquidationPriceText = String.valueOf(position != null ? position.liquidationPrice : noPrice);
            ContractBean contractBean = fragment.contractBean;
            Integer pricePrecision;
            int precision;
            // Precision falls back to 2 when no contract is loaded or the contract carries no
            // price precision.
            if (contractBean != null && (pricePrecision = contractBean.pricePrecision) != null) {
                precision = pricePrecision;
            } else {
                precision = 2;
            }
            // TradeDialogBinder uses the same precision fallback when it formats the order price.
            String liquidationPrice = AmountFormatter.ContractFactory.formatPrice(liquidationPriceText, precision);
            TextView tvLiquidationPriceValue2 = (TextView) fragment.getCachedView(R.id.tv_liquidation_price_value);
            if (tvLiquidationPriceValue2 != null) {
                tvLiquidationPriceValue2.setText(liquidationPrice);
            }
        }
    }
}
