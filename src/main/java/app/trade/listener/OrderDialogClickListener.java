/*
 * Handles the buttons of the order confirmation dialog: confirm reads volume and price from the
 * fragment's inputs and submits a contract order, while cancel only closes the dialog. The order's
 * result goes to OrderSubmitObserver, which clears and refreshes the same fragment.
 */
package app.trade.listener;

import android.view.View;
import android.widget.EditText;

import app.api.ApiManager;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.ContractTradeFragment;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

public final class OrderDialogClickListener implements e.u.a.b.b {
    public final ContractTradeFragment fragment;
    public final boolean buy;

    public OrderDialogClickListener(ContractTradeFragment fragment, boolean buy) {
        this.fragment = fragment;
        this.buy = buy;
    }

    @Override
    public final void a(BindViewHolder viewsHolder, View view, TDialog tDialog) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                EditText etPosition = (EditText) fragment.getCachedView(R.id.et_position);
                // A missing input view yields the text "null" from String.valueOf rather than an
                // empty string, and the same holds for the price below.
                String volume = String.valueOf(etPosition != null ? etPosition.getText() : null);
                EditText etPrice = (EditText) fragment.getCachedView(R.id.et_price);
                String price = String.valueOf(etPrice != null ? etPrice.getText() : null);
                String side = buy ? "BUY" : "SELL";

                // 提交委托
                if (ApiManager.instance == null) {
                    synchronized (ApiManager.class) {
                        // The second null check inside the lock stops two threads that both saw no
                        // instance from each creating one.
                        if (ApiManager.instance == null) {
                            ApiManager.instance = new ApiManager(null);
                        }
                    }
                }
                ApiManager apiManager = ApiManager.instance;
                if (apiManager == null) {
                    throw new NullPointerException();
                }
                // Contract id, trade mode and leverage are read from the fragment at confirm time,
                // and the buy flag chose the BUY or SELL side above.
                ApiManager.createContractOrder(apiManager, String.valueOf(fragment.contractId), volume, price,
                                fragment.tradeMode, null, side, null, fragment.leverage, 80)
                        .subscribeOn(p2.a.a.h.a.b)
                        .observeOn(p2.a.a.a.a.a.b())
                        .subscribe(new OrderSubmitObserver(fragment));
                // The dialog closes as soon as the request is set up, without waiting for its
                // result.
                tDialog.dismiss();
                break;
            case R.id.tv_cancel:
                tDialog.dismiss();
                break;
        }
    }
}
