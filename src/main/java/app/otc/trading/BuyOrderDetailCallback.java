/*
 * Handles the ad-detail response on the OTC buy page. It casts the result to OTCADDetailBean,
 * stores it as the activity's adDetail and fills the title, price, limit and merchant views from
 * it. It then starts the cancel-button countdown and wires the page's listeners. BuyAmountWatcher,
 * MaxTradeClickListener and SubmitOrderListener each receive this same bean, so all of them act on
 * the loaded ad. On an error code the progress dialog is closed and the server message is shown in
 * a snackbar.
 */
package app.otc.trading;

import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.leverage.SnackbarHelper;
import app.common.CommonUtils;
import app.market.coin.CoinMarketCache;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCBuyActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.garvarex.exchange.new_version.view.PersonalCenterView;
import com.garvarex.exchange.new_version.view.UserInfoView;
import com.garvarex.exchange.otc.bean.OTCADDetailBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import p2.a.a.d.Functions;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public final class BuyOrderDetailCallback extends BaseObserver {

   public final NewVersionOTCBuyActivity activity;
   public BuyOrderDetailCallback(NewVersionOTCBuyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object jsonObjectResult) {
      // A result of another type makes this cast throw. A null result only closes the dialog, and
      // none of the views or listeners below are touched.
      OTCADDetailBean bean = (OTCADDetailBean) jsonObjectResult;
      // Dismissed before the null check, so the dialog closes whether or not a bean arrived.
      activity.dismissProgressDialog();
      if (bean != null){
         ((CommonlyUsedButton) activity._$_findCachedViewById(R.id.btn_cancel)).setEnable(true);
         activity.adDetail = bean;
         PersonalCenterView titleLayout = (PersonalCenterView) activity._$_findCachedViewById(R.id.title_layout);
         if (titleLayout != null) {
            String title = new StringBuilder(activity.getString(R.string.otc_buy)).append(" ").append(bean.getCoin()).toString();
            titleLayout.setContentTitle(title);
         }
         TextView tvPrice = (TextView) activity._$_findCachedViewById(R.id.tv_price);
         if (tvPrice != null) {
            tvPrice.setText(new StringBuilder(activity.getString(R.string.otc_unit_price_label)).append(" ").append(bean.getPayCoin()));
         }
         TextView tvTotalMoney = (TextView) activity._$_findCachedViewById(R.id.tv_total_money);
         if (tvTotalMoney != null) {
            tvTotalMoney.setText(new StringBuilder(activity.getString(R.string.otc_total_label)).append(" ").append(bean.getPayCoin()));
         }
         // Largest amount handed to MaxTradeClickListener, built by CommonUtils.divide from
         // getMaxTrade and getPrice at the coin precision CoinMarketCache reports for the ad's
         // coin.
         BigDecimal maxAmount = CommonUtils.divide(String.valueOf(bean.getMaxTrade()), String.valueOf(bean.getPrice()),
                 CoinMarketCache.getInstance().getCoinPrecision(bean.getCoin()));
         // All five merchant fields go to the same user_info_view. Each field looks the view up
         // afresh and null-checks it on its own.
         UserInfoView nickView = (UserInfoView) activity._$_findCachedViewById(R.id.user_info_view);
         if (nickView != null) {
            nickView.setUserNick(bean.getOtcNickName());
         }
         UserInfoView ordersView = (UserInfoView) activity._$_findCachedViewById(R.id.user_info_view);
         if (ordersView != null) {
            ordersView.setTransactionNumber(String.valueOf(bean.getCompleteOrders()));
         }
         UserInfoView creditView = (UserInfoView) activity._$_findCachedViewById(R.id.user_info_view);
         if (creditView != null) {
            // getCreditGrade is multiplied by 100 and formatted at scale 0 before the percent sign
            // is appended.
            creditView.setCreditContent(CommonUtils.formatScale(String.valueOf(bean.getCreditGrade() * 100), 0) + "%");
         }
         UserInfoView turnoverView = (UserInfoView) activity._$_findCachedViewById(R.id.user_info_view);
         if (turnoverView != null) {
            // Turnover is cut by CommonUtils.intercept to the same coin precision used for the max
            // amount.
            String turnover = CommonUtils.intercept(String.valueOf(bean.getTurnover()),
                    CoinMarketCache.getInstance().getCoinPrecision(bean.getCoin())).toString();
            turnoverView.setCumulativeClinch(turnover);
         }
         UserInfoView paymentsView = (UserInfoView) activity._$_findCachedViewById(R.id.user_info_view);
         if (paymentsView != null) {
            paymentsView.setPayments(bean.getPayments());
         }
         EditText cetPrice = (EditText) activity._$_findCachedViewById(R.id.cet_price);
         if (cetPrice != null) {
            // The price field gets the price with the pay coin appended, so its text is not a bare
            // number.
            cetPrice.setText(String.valueOf(bean.getPrice()) + " " + bean.getPayCoin());
         }
         TextView tvLimit = (TextView) activity._$_findCachedViewById(R.id.tv_limit);
         if (tvLimit != null) {
            // Reads as the label, then the min with the pay coin, a dash, and the max with the pay
            // coin.
            tvLimit.setText(activity.getString(R.string.otc_limit_label) + " " + String.valueOf(bean.getMinTrade()) + " "
                    + bean.getPayCoin() + " - " + bean.getMaxTrade() + " " + bean.getPayCoin());
         }
         // Counts down on the cancel button for 60 seconds, then closes the page
         p2.a.a.b.h ticks = p2.a.a.b.h.b(0L, 60L, 0L, 1L, TimeUnit.SECONDS).c(AndroidSchedulers.mainThread());
         // The tick consumer relabels the cancel button from the activity's remainingSeconds, and
         // the finish action closes the page when the stream ends.
         CountdownTickConsumer<Object> tickConsumer = new CountdownTickConsumer<>(activity);
         Consumer<Object> emptyConsumer = Functions.d;
         Action emptyAction = Functions.c;
         p2.a.a.b.h tickStream = ticks.a(tickConsumer, emptyConsumer, emptyAction, emptyAction);
         CountdownFinishAction finishAction = new CountdownFinishAction(activity);
         Consumer<Object> emptyConsumer2 = Functions.d;
         // The returned handle is kept in activity.countdownDisposable, so the running countdown
         // stays reachable from the activity after this callback returns.
         activity.countdownDisposable = tickStream.a(emptyConsumer2, emptyConsumer2, finishAction, Functions.c).d();
         ((CommonlyUsedButton) activity._$_findCachedViewById(R.id.btn_cancel)).setListener(new CancelButtonListener(activity));
         // addTextChangedListener adds rather than replaces, so each successful load attaches one
         // more watcher bound to that load's bean.
         EditText cetTotalMoney = (CustomizeEditText) activity._$_findCachedViewById(R.id.cet_total_money);
         if (cetTotalMoney != null) {
            cetTotalMoney.addTextChangedListener(new BuyAmountWatcher(activity, bean));
         }
         TextView tvAllBuy = (TextView) activity._$_findCachedViewById(R.id.tv_all_buy);
         if (tvAllBuy != null) {
            // The all-buy link gets the precomputed maxAmount together with the bean.
            tvAllBuy.setOnClickListener(new MaxTradeClickListener(activity, bean, maxAmount));
         }
         CommonlyUsedButton confirmButton = (CommonlyUsedButton) activity._$_findCachedViewById(R.id.cub_confirm_for_buy);
         if (confirmButton != null) {
            // Confirming goes through SubmitOrderListener for this bean; BuyAmountWatcher enables
            // and disables this same button.
            confirmButton.setListener(new SubmitOrderListener(activity, bean));
         }
      }
   }

   @Override
   public void handleErrorCode(int code_, @Nullable String msg) {
      // Base handling runs first. Then the dialog is closed and msg is shown on the decor view, or
      // with a null view when the activity has no window.
      super.handleErrorCode(code_, msg);
      activity.dismissProgressDialog();
      Window window = activity.getWindow();
      SnackbarHelper.INSTANCE.showSnackbar(window != null ?
              window.getDecorView() : null, msg, false);
   }
}
