/*
 * Fills the contract order confirmation dialog from the fragment's current state and an
 * InitTakeOrderBean. Trade mode 1 shows the order price with the contract's price precision and
 * the question-style buy or sell text; any other mode shows the best-fill text and the open-style
 * text. Amounts from the bean go through AmountFormatter, the symbol-and-price row copies the
 * fragment's tv_tag_price text, and the leverage row shows the fragment's leverage. Each view
 * looked up in the holder is null-checked, so rows missing from the layout are skipped.
 */
package app.trade.listener;

import android.content.Context;
import android.widget.TextView;

import app.market.coin.AmountFormatter;
import app.contract.bean.ContractBean;
import app.contract.bean.InitTakeOrderBean;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.ContractTradeFragment;
import com.timmy.tdialog.base.BindViewHolder;

import org.jetbrains.annotations.Nullable;

public final class TradeDialogBinder implements e.u.a.b.a {
    public final ContractTradeFragment fragment;
    public final boolean buy;
    public final InitTakeOrderBean order;

    public TradeDialogBinder(ContractTradeFragment fragment, boolean buy, InitTakeOrderBean order) {
        this.fragment = fragment;
        this.buy = buy;
        this.order = order;
    }

    @Override
    public final void a(@Nullable BindViewHolder viewsHolder) {
        TextView tvConfirmTip = (TextView) viewsHolder.getView(R.id.tv_confirm_tip);
        if (tvConfirmTip != null) {
            // Four texts are possible, buy or sell each with a mode-1 and an other-mode string;
            // e.g. a sell in mode 1 shows str_say_sell_q.
            tvConfirmTip.setText(
                    buy
                            ? fragment.getString(fragment.tradeMode == 1
                            ? R.string.str_say_buy_q
                            : R.string.order_buy_open)
                            : fragment.getString(fragment.tradeMode == 1
                            ? R.string.str_say_sell_q
                            : R.string.order_sell_open));
        }

        TextView tvConfirmSymbol = (TextView) viewsHolder.getView(R.id.tv_confirm_symbol);
        if (tvConfirmSymbol != null) {
            Context context = fragment.getContext();
            // A null context throws, but only when the layout has a tv_confirm_symbol view.
            if (context == null) {
                throw new NullPointerException();
            }
            // Base and quote symbols are joined directly, followed by a space and the formatted
            // contract name, e.g. BTC and USDT give "BTCUSDT " plus the name; with no contract
            // bean, StringBuilder appends "null" for each missing part.
            tvConfirmSymbol.setText(
                    new StringBuilder()
                            .append(fragment.contractBean != null ? fragment.contractBean.baseSymbol
                                    : null)
                            .append(fragment.contractBean != null
                                    ? fragment.contractBean.quoteSymbol
                                    : null)
                            .append(' ')
                            .append(AmountFormatter.ContractFactory.formatContractName(
                                    context,
                                    fragment.contractBean != null
                                            ? fragment.contractBean.contractType
                                            : null,
                                    fragment.contractBean != null
                                            ? fragment.contractBean.settleTime
                                            : null))
                            .toString());
        }

        if (fragment.tradeMode == 1) {
            // A null order makes the price text "null" before it is formatted.
            String priceText = String.valueOf(order != null
                    ? order.price
                    : null);
            ContractBean contractBean = fragment.contractBean;
            Integer pricePrecision;
            int precision;
            // Precision is the contract's pricePrecision, or 2 when the contract or its precision
            // is missing.
            if (contractBean != null && (pricePrecision = contractBean.pricePrecision) != null) {
                precision = pricePrecision;
            } else {
                precision = 2;
            }
            String price = AmountFormatter.ContractFactory.formatPrice(priceText, precision);
            TextView tvConfirmPrice = (TextView) viewsHolder.getView(R.id.tv_confirm_price);
            if (tvConfirmPrice != null) {
                tvConfirmPrice.setText(price);
            }
        } else {
            // Outside mode 1 no numeric price is shown; the row holds the best-fill text instead.
            TextView tvConfirmPrice = (TextView) viewsHolder.getView(R.id.tv_confirm_price);
            if (tvConfirmPrice != null) {
                tvConfirmPrice.setText(fragment.getString(R.string.best_fill));
            }
        }

        TextView tvQuoteSymbol = (TextView) viewsHolder.getView(R.id.tv_quote_symbol);
        if (tvQuoteSymbol != null) {
            // The quote symbol comes from the order's contract config, not from the fragment's
            // contract bean, and is null if either the order or its config is missing.
            InitTakeOrderBean.ContractConfig contractConfig = order != null ? order.contractConfig : null;
            tvQuoteSymbol.setText(contractConfig != null ? contractConfig.quoteSymbol : null);
        }

        // The balance, position value and margin labels each append a fixed "(BTC)" suffix to
        // their string resource.
        TextView tvUseableMargin = (TextView) viewsHolder.getView(R.id.tv_useable_margin);
        if (tvUseableMargin != null) {
            tvUseableMargin.setText(fragment.getString(R.string.available_balance) + "(BTC)");
        }
        // A null order passes the text "null" to formatAmount; otherwise canUseBalance is
        // converted with String.valueOf.
        String useableMargin = AmountFormatter.formatAmount(
                AmountFormatter.ContractFactory,
                String.valueOf(order != null ? order.canUseBalance : null),
                null,
                2);
        TextView tvUseableMarginValue = (TextView) viewsHolder.getView(R.id.tv_useable_margin_value);
        if (tvUseableMarginValue != null) {
            tvUseableMarginValue.setText(useableMargin);
        }

        TextView tvSymbolAndPrice = (TextView) viewsHolder.getView(R.id.tv_symbol_and_price);
        if (tvSymbolAndPrice != null) {
            InitTakeOrderBean.ContractConfig contractConfig = order != null ? order.contractConfig : null;
            tvSymbolAndPrice.setText(
                    fragment.getString(R.string.en_title_formula)
                            + '('
                            + (contractConfig != null
                            ? contractConfig.quoteSymbol
                            : null)
                            + ')');
        }
        TextView tvSymbolAndPriceValue = (TextView) viewsHolder.getView(R.id.tv_symbol_and_price_value);
        if (tvSymbolAndPriceValue != null) {
            // The value shown is the current text of the fragment's tv_tag_price view, or null
            // when the fragment has no such view.
            TextView tvTagPrice = (TextView) fragment.getCachedView(R.id.tv_tag_price);
            tvSymbolAndPriceValue.setText(tvTagPrice != null ? tvTagPrice.getText() : null);
        }

        TextView tvPositionValue = (TextView) viewsHolder.getView(R.id.tv_position_value);
        if (tvPositionValue != null) {
            tvPositionValue.setText(fragment.getString(R.string.order_position_value) + "(BTC)");
        }
        // The position value row is filled from orderPriceValue.
        String positionValue = AmountFormatter.formatAmount(
                AmountFormatter.ContractFactory,
                String.valueOf(order != null ? order.orderPriceValue : null),
                null,
                2);
        TextView tvPositionValueValue = (TextView) viewsHolder.getView(R.id.tv_position_value_value);
        if (tvPositionValueValue != null) {
            tvPositionValueValue.setText(positionValue);
        }

        TextView tvMarginAndCost = (TextView) viewsHolder.getView(R.id.tv_margin_and_cost);
        if (tvMarginAndCost != null) {
            tvMarginAndCost.setText(fragment.getString(R.string.margin_and_cost) + "(BTC)");
        }
        TextView tvMarginAndCostValue = (TextView) viewsHolder.getView(R.id.tv_margin_and_cost_value);
        if (tvMarginAndCostValue != null) {
            // The buy flag picks which cost is shown: buyOrderCost for a buy, sellOrderCost for a
            // sell.
            tvMarginAndCostValue.setText(
                    AmountFormatter.formatAmount(
                            AmountFormatter.ContractFactory,
                            buy
                                    ? String.valueOf(order != null
                                    ? order.buyOrderCost
                                    : null)
                                    : String.valueOf(order != null
                                    ? order.sellOrderCost
                                    : null),
                            null,
                            2));
        }

        TextView tvLeverageRatio = (TextView) viewsHolder.getView(R.id.tv_leverage_ratio);
        if (tvLeverageRatio != null) {
            // Leverage is shown with an X suffix, e.g. 20 gives "20X".
            tvLeverageRatio.setText(fragment.leverage + "X");
        }
    }
}
