/*
 * Reacts to edits of the trade price field. It shows or hides the converted-price label and fills
 * it, adjusts the entered text, stores it in the TradeView as the input price, and recomputes the
 * transaction amount as price times quantity. QuantityInputWatcher runs the same amount
 * calculation when the quantity changes, so both fields feed one shared tv_transaction_money label
 * through the TradeView's stored price and quantity.
 */
package app.trade.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.depth.TradeView;

import app.market.coin.CoinRateUtil;

import app.util2.AppUtils;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

import r2.j.b.Intrinsics;
import r2.n.h;

/**
 * description： 价格输入监听
 */
public final class PriceInputWatcher implements TextWatcher {
    public final TradeView tradeView;

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
    }

    public PriceInputWatcher(TradeView tradeView) {
        this.tradeView = tradeView;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        // The converted price is hidden when priceType is 1, when the text is empty, or when the
        // text is exactly "0."; 4 is INVISIBLE, which keeps the label's space in the layout.
        // Otherwise the label is made visible (0 is VISIBLE) and filled.
        if (this.tradeView.getPriceType() == 1 || TextUtils.isEmpty(editable) || Intrinsics.areEqual(String.valueOf(editable), "0.")) {
            TextView hiddenView = (TextView) this.tradeView.findCachedViewById(R.id.tv_convert_price);
            if (hiddenView != null) {
                hiddenView.setVisibility(4);
            }
        } else {
            TextView shownView = (TextView) this.tradeView.findCachedViewById(R.id.tv_convert_price);
            if (shownView != null) {
                shownView.setVisibility(0);
            }
            TextView convertPriceView = (TextView) this.tradeView.findCachedViewById(R.id.tv_convert_price);
            if (convertPriceView != null) {
                // formatConvertPrice receives the coin settings from getCoinMapBean together with
                // the raw entered text.
                convertPriceView.setText(CoinRateUtil.helper.formatConvertPrice(this.tradeView.getCoinMapBean(), String.valueOf(editable)));
            }
        }
        if (editable != null) {
            // When the h.z check on "." passes, the text of the et_price field is cleared in place
            // before the price is stored.
            if (h.z(editable, ".", false, 2)) {
                EditText editText = (EditText) this.tradeView.findCachedViewById(R.id.et_price);
                if (editText != null) {
                    Editable priceText = editText.getText();
                    if (priceText != null) {
                        priceText.clear();
                    }
                }
            }
        }
        this.tradeView.setInputPrice(String.valueOf(editable));
        // A stored price that passes the h.B check on "." is replaced by "0", so the amount below
        // is then computed from 0.
        if (h.B(this.tradeView.getInputPrice(), ".", false, 2)) {
            this.tradeView.setInputPrice("0");
        }
        this.tradeView.getInputPrice();
        // For transactionType 0 with priceType 0, the amount label shows "--" whenever price or
        // quantity is empty. For other transaction types the label changes only when both are
        // present, so an empty field leaves the last amount on screen. A priceType other than 0
        // leaves the label untouched in both branches.
        if (this.tradeView.getTransactionType() == 0) {
            if (this.tradeView.getPriceType() == 0) {
                if (TextUtils.isEmpty(this.tradeView.getInputPrice()) || TextUtils.isEmpty(this.tradeView.getInputQuantity())) {
                    TextView emptyMoneyView = (TextView) this.tradeView.findCachedViewById(R.id.tv_transaction_money);
                    if (emptyMoneyView != null) {
                        emptyMoneyView.setText("--");
                        return;
                    }
                    return;
                }
                // Example: price 2.5 and quantity 4 multiply to 10. Its plain string is formatted
                // to the coin's price precision and shown with quoteCoin through
                // AppUtils.appendAndShow.
                String money = CommonUtils.formatByPrecision(CommonUtils.multiply(this.tradeView.getInputPrice(), this.tradeView.getInputQuantity()).toPlainString(), this.tradeView.getCoinMapBean(), "price");
                TextView moneyView = (TextView) this.tradeView.findCachedViewById(R.id.tv_transaction_money);
                if (moneyView != null) {
                    AppUtils.appendAndShow(AppUtils.builderOf(money), this.tradeView.quoteCoin, moneyView);
                }
            }
        } else if (this.tradeView.getPriceType() == 0 && !TextUtils.isEmpty(this.tradeView.getInputPrice()) && !TextUtils.isEmpty(this.tradeView.getInputQuantity())) {
            // Same calculation as above, reached for any transactionType other than 0 when both
            // values are present.
            String totalMoney = CommonUtils.formatByPrecision(CommonUtils.multiply(this.tradeView.getInputPrice(), this.tradeView.getInputQuantity()).toPlainString(), this.tradeView.getCoinMapBean(), "price");
            TextView totalMoneyView = (TextView) this.tradeView.findCachedViewById(R.id.tv_transaction_money);
            if (totalMoneyView != null) {
                AppUtils.appendAndShow(AppUtils.builderOf(totalMoney), this.tradeView.quoteCoin, totalMoneyView);
            }
        }
    }
}
