/*
 * Resets the contract market header to a placeholder state. The coin-map label is rebuilt from the
 * activity's current contract, and the close, rise, high, low and 24-hour volume fields all show
 * "--". The task reaches the activity through the owner object it is built with, and it reads the
 * contract from the activity again at each use instead of keeping a copy. Each view is looked up
 * through the activity's cached lookup and skipped when absent, so a layout without one field
 * still resets the rest.
 */
package app.click;

import android.content.Context;
import android.widget.TextView;

import app.contract.bean.ContractBean;
import app.market.coin.AmountFormatter;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.HorizonContractMarketDetailActivity;

public final class ContractPriceResetTask implements Runnable {
    public final HorizonContractMarketDetailActivity.ResetOwner owner;

    @Override
    public final void run() {
        TextView view = (TextView) this.owner.activity.findViewCached(R.id.tv_coin_map);
        if (view != null) {
            StringBuilder builder = new StringBuilder();
            ContractBean contract = this.owner.activity.contract;
            // With no contract the ternary yields null, and StringBuilder appends the four
            // characters "null" in its place. With a contract, baseSymbol "BTC", quoteSymbol
            // "USDT" and a label L give "BTCUSDT L".
            StringBuilder text = builder.append(contract != null ? contract.baseSymbol : null);
            contract = this.owner.activity.contract;
            text = text.append(contract != null ? contract.quoteSymbol : null).append(" ");
            AmountFormatter formatter = AmountFormatter.ContractFactory;
            HorizonContractMarketDetailActivity activity = this.owner.activity;
            Context context = activity.context;
            contract = activity.contract;

            Integer contractType = contract != null ? contract.contractType : null;
            contract = this.owner.activity.contract;

            String label = formatter.getContractLabel(context, contractType, contract != null ? contract.settleTime : null);
            String coinMap = text.append(label).toString();
            view.setText(coinMap);
        }

        view = (TextView) this.owner.activity.findViewCached(R.id.tv_close_price);
        if (view != null) {
            view.setText("--");
        }

        view = (TextView) this.owner.activity.findViewCached(R.id.tv_rose);
        if (view != null) {
            view.setText("--");
        }

        view = (TextView) this.owner.activity.findViewCached(R.id.tv_high_price);
        if (view != null) {
            view.setText("--");
        }

        view = (TextView) this.owner.activity.findViewCached(R.id.tv_low_price);
        if (view != null) {
            view.setText("--");
        }

        view = (TextView) this.owner.activity.findViewCached(R.id.tv_24h_vol);
        if (view != null) {
            view.setText("--");
        }

    }

    public ContractPriceResetTask(HorizonContractMarketDetailActivity.ResetOwner owner) {
        this.owner = owner;
    }
}
