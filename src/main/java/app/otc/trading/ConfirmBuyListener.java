/*
 * When the user confirms, builds an order-creation request from the sell activity's current input
 * and the advert, and shows a progress dialog. It then sends the request through the ApiManager
 * singleton. SubmitOrderObserver receives the result and dismisses the dialog.
 */
package app.otc.trading;

import app.api.ApiManager;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCSellActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.otc.bean.OTCADDetailBean;
import com.garvarex.exchange.ui.new_ui.NewBaseActivity;

/**
 * 确认买入监听器
 */
public final class ConfirmBuyListener implements CommonlyUsedButton.ButtonClickListener {
  public final NewVersionOTCSellActivity activity;
  public final OTCADDetailBean bean;

  public ConfirmBuyListener(NewVersionOTCSellActivity activity, OTCADDetailBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override
  public void onConfirm() {
    String adId = String.valueOf(activity.adId);
    // The two strings swap roles with priceMode. In price mode the typed inputAmount is the total
    // price and otherAmount is the amount; in volume mode it is the reverse.
    String amount = activity.priceMode ? activity.otherAmount : activity.inputAmount;
    String price = String.valueOf(bean.getPrice());
    String totalPrice = activity.priceMode ? activity.inputAmount : activity.otherAmount;
    // Names which of the two values the user typed, so the request says which side was entered.
    String triggerType = activity.priceMode ? "price" : "volume";
    NewBaseActivity.showProgressDialog(activity, null, 1, null);
    //懒加载单例
    if (ApiManager.instance == null) {
      // Double-checked locking: a second thread that passes the outer check waits here and then
      // sees the instance already set, so only one is created.
      synchronized (ApiManager.class) {
        if (ApiManager.instance == null) {
          ApiManager.instance = new ApiManager(null);
        }
      }
    }
    ApiManager apiManager = ApiManager.instance;
    if (apiManager == null) {
      throw new NullPointerException();
    }
    ApiManager.createOtcOrder(apiManager, adId, amount, price, totalPrice,
            null, triggerType, 16)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(new SubmitOrderObserver(activity));
  }
}
