/*
 * Reacts to edits of the trade quantity field. It adjusts the entered text, stores it in the
 * TradeView as the input quantity, and recomputes the transaction amount in tv_transaction_money
 * as price times quantity. The amount rules match PriceInputWatcher, which fills the same label
 * when the price changes. Unlike that watcher, this one does not touch the converted-price label.
 */
package app.trade.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.depth.TradeView;

import app.util2.AppUtils;
import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

import r2.n.h;

/**
 * description： 数量输入监听
 */
public final class QuantityInputWatcher implements TextWatcher {
    public final TradeView tradeView;

    @Override
    public void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
    }

    public QuantityInputWatcher(TradeView tradeView) {
        this.tradeView = tradeView;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        // A quantity that starts with "." is cleared (as the price watcher clears its own field); clearing
        // et_volume here runs this watcher again before the quantity is stored.
        if (editable != null) {
            if (h.z(editable, ".", false, 2)) {
                EditText editText = (EditText) this.tradeView.findCachedViewById(R.id.et_volume);
                if (editText != null) {
                    Editable quantityText = editText.getText();
                    if (quantityText != null) {
                        quantityText.clear();
                    }
                }
            }
        }
        // The raw text is stored before any correction, and the corrected value below overwrites
        // it.
        this.tradeView.setInputQuantity(String.valueOf(editable));
        this.tradeView.getInputQuantity();
        // A stored quantity that passes the h.B check on "." becomes "0", so the amount is then
        // computed as price times zero.
        if (h.B(this.tradeView.getInputQuantity(), ".", false, 2)) {
            this.tradeView.setInputQuantity("0");
        }
        // With transactionType 0 and priceType 0, an empty price or quantity resets the label to
        // "--". Other transaction types update the label only when both values are present, and a
        // priceType other than 0 never touches it.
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
                // Example: price 3 and quantity 0.5 give 1.5, which is formatted to the coin's
                // price precision and shown followed by quoteCoin.
                String money = CommonUtils.formatByPrecision(CommonUtils.multiply(this.tradeView.getInputPrice(), this.tradeView.getInputQuantity()).toPlainString(), this.tradeView.getCoinMapBean(), "price");
                TextView moneyView = (TextView) this.tradeView.findCachedViewById(R.id.tv_transaction_money);
                if (moneyView != null) {
                    AppUtils.appendAndShow(AppUtils.builderOf(money), this.tradeView.quoteCoin, moneyView);
                }
            }
        } else if (this.tradeView.getPriceType() == 0 && !TextUtils.isEmpty(this.tradeView.getInputQuantity()) && !TextUtils.isEmpty(this.tradeView.getInputPrice())) {
            // Same calculation as above, reached for any transactionType other than 0.
            String totalMoney = CommonUtils.formatByPrecision(CommonUtils.multiply(this.tradeView.getInputPrice(), this.tradeView.getInputQuantity()).toPlainString(), this.tradeView.getCoinMapBean(), "price");
            TextView totalMoneyView = (TextView) this.tradeView.findCachedViewById(R.id.tv_transaction_money);
            if (totalMoneyView != null) {
                AppUtils.appendAndShow(AppUtils.builderOf(totalMoney), this.tradeView.quoteCoin, totalMoneyView);
            }
        }
    }
}
