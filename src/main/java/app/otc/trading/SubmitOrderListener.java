/*
 * Places an OTC buy order from the values the buy screen has collected. The mode flag decides how
 * priceText and totalMoneyText map onto the request's amount and total, and whether the type is
 * "price" or "volume". A progress dialog is shown, the request goes through ApiManager, and
 * OtcBuyCallback handles the reply.
 */
package app.otc.trading;

import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCBuyActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.otc.bean.OTCADDetailBean;
import com.garvarex.exchange.ui.new_ui.NewBaseActivity;

import app.api.ApiManager;

public final class SubmitOrderListener implements CommonlyUsedButton.ButtonClickListener {
    public final OTCADDetailBean bean;
    public final NewVersionOTCBuyActivity activity;

    public SubmitOrderListener(NewVersionOTCBuyActivity activity, OTCADDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick() {
        String quantity = String.valueOf(this.activity.payAmount);
        // In price mode, amount is priceText and total is totalMoneyText; in volume mode the two
        // swap places.
        String amount = this.activity.isPriceMode ? this.activity.priceText : this.activity.totalMoneyText;
        // The price always comes from the ad bean, not from anything the user typed.
        String price = String.valueOf(this.bean.getPrice());
        String total = this.activity.isPriceMode ? this.activity.totalMoneyText : this.activity.priceText;
        String type = this.activity.isPriceMode ? "price" : "volume";
        NewBaseActivity.showProgressDialogWithDefaults(this.activity, null, 1, null);
        // Creates the shared ApiManager on first use, under its class lock.
        if (ApiManager.instance == null) {
            synchronized (ApiManager.class) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = new ApiManager(null);
                }
            }
        }
        ApiManager apiManager = ApiManager.instance;
        if (apiManager != null) {
            ApiManager.placeOrderWithDefaults(apiManager, quantity, amount, price, total, null, type, 16).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new OtcBuyCallback(this.activity));
        } else {
            throw null;
        }
    }
}
