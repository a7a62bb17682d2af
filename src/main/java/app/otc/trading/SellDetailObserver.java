/*
 * Handles the advert-detail response for the OTC sell screen and sets up the whole screen. On
 * error it dismisses the progress dialog and shows the message in a snackbar. On success it stores
 * the bean and coin on the activity and fills the labels, title, seller info, price and limits. It
 * then starts a countdown and attaches cancel, total-money, all-buy and confirm handlers that
 * share this bean. A null bean only dismisses the dialog.
 */
package app.otc.trading;

import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.market.coin.CoinConfig;
import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCSellActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.garvarex.exchange.new_version.view.PersonalCenterView;
import com.garvarex.exchange.new_version.view.UserInfoView;
import com.garvarex.exchange.otc.bean.OTCADDetailBean;

import app.common.CommonUtils;

import p2.a.a.d.Functions;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

/**
 * OTC出售观察者
 */
public final class SellDetailObserver
        extends BaseObserver<OTCADDetailBean> {
  public final NewVersionOTCSellActivity activity;

  public SellDetailObserver(NewVersionOTCSellActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleErrorCode(int errorCode, @Nullable String msg) {
    super.handleErrorCode(errorCode, msg);
    activity.dismissProgressDialog();
    // Without a window the snackbar is handed a null view.
    Window window = this.activity.getWindow();
    SnackbarHelper.INSTANCE.showSnackbar(window == null ? null : window.getDecorView(), msg, false);
  }

  @Override
  public void onSuccess(@Nullable OTCADDetailBean bean) {
    activity.dismissProgressDialog();
    CustomizeEditText totalMoneyEdit;
    // Everything below depends on the bean, so a null body leaves the screen unfilled.
    if (!(bean == null)) {
      // Stored on the activity so the listeners attached below and the activity can read the
      // advert after this callback returns.
      activity.detailBean = bean;
      activity.coin = bean.getCoin();
      TextView totalMoney = (TextView) activity.findView(R.id.tv_price);
      if (!(totalMoney == null)) {
        totalMoney.setText(new StringBuilder()
                .append(activity.getString(R.string.otc_unit_price_label))
                .append(" ")
                .append(bean.getPayCoin()));
      }
      totalMoney = (TextView) activity.findView(R.id.tv_total_money);
      if (!(totalMoney == null)) {
        totalMoney.setText(new StringBuilder()
                .append(activity.getString(R.string.otc_total_label))
                .append(" ")
                .append(bean.getPayCoin()));
      }

      PersonalCenterView personalCenterView = (PersonalCenterView) activity.findView(R.id.title_layout);
      if (!(personalCenterView == null)) {
        String content = new StringBuilder()
                .append(activity.getString(R.string.otc_sell))
                .append(" ")
                .append(bean.getCoin()).toString();
        personalCenterView.setContentTitle(content);
      }


      //计算总额
      BigDecimal totalNow = CommonUtils.calculateTotal(String.valueOf(bean.getMaxTrade()),
              String.valueOf(bean.getPrice()),
              CoinConfig.getInstance().getPrecision(bean.getCoin()));

      //用户基本信息
      UserInfoView userInfoView = (UserInfoView) activity.findView(R.id.user_info_view);
      if (!(userInfoView == null)) {
        userInfoView.setUserNick(bean.getOtcNickName());
      }
      userInfoView = (UserInfoView) activity.findView(R.id.user_info_view);
      if (!(userInfoView == null)) {
        userInfoView.setTransactionNumber(String.valueOf(bean.getCompleteOrders()));
      }
      userInfoView = (UserInfoView) activity.findView(R.id.user_info_view);
      if (!(userInfoView == null)) {
        // Credit grade is scaled by 100 and then formatted with no decimal places; for example, a
        // grade of 0.98 gives "98.0" before formatting and is shown with a "%" suffix.
        userInfoView.setCreditContent(CommonUtils.formatPercent(String.valueOf(bean.getCreditGrade() * 100), 0)+"%");
      }
      userInfoView = (UserInfoView) activity.findView(R.id.user_info_view);
      if (!(userInfoView == null)) {
        // Turnover is cut to the coin's precision, the same precision used for totalNow above.
        String trunc = CommonUtils.truncateDecimal(String.valueOf(bean.getTurnover()),
                CoinConfig.getInstance().getPrecision(bean.getCoin())).toString();
        userInfoView.setCumulativeClinch(trunc);
      }


      userInfoView = (UserInfoView) activity.findView(R.id.user_info_view);
      if (!(userInfoView == null)) {
        userInfoView.setPaymentMethods(bean.getPayments());
      }

      EditText priceEt = (EditText) activity.findView(R.id.cet_price);
      if (!(priceEt == null)) {
        // Shows price and pay coin with one space; for example, price 6.5 and pay coin X gives
        // "6.5 X".
        priceEt.setText(String.valueOf(bean.getPrice())+" "+bean.getPayCoin());
      }

      TextView limitTv = (TextView) activity.findView(R.id.tv_limit);
      if (!(limitTv == null)) {
        // Builds "label min+coin - max coin". For example, min 100, max 5000 and coin X give
        // "label 100X - 5000 X", with no space after the minimum.
        limitTv.setText(
                activity.getString(R.string.otc_limit_label)+" "+
                String.valueOf(bean.getMinTrade())+bean.getPayCoin()+" - " +
                bean.getMaxTrade()+" "+bean.getPayCoin());
      }


      //倒计时
      activity.countdownDisposable = p2.a.a.b.h.b(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
              .c(p2.a.a.a.a.a.b())
              .a(new CountdownConsumer<>(activity), Functions.d,
              Functions.c, Functions.c)
              .a(Functions.d, Functions.d,
                      new CancelCountdownFinisher(activity), Functions.c)
              .d();

      // The cancel button gets its handler here, after the countdown has started.
      CommonlyUsedButton cancelBtn = (CommonlyUsedButton) activity.findView(R.id.btn_cancel);
      cancelBtn.setOnClickListener(new FinishClickListener(activity));

      //金额watcher
      totalMoneyEdit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
      if (!(totalMoneyEdit == null)) {
        // Added on every successful response, so a repeated response adds another watcher to the
        // same field.
        totalMoneyEdit.addTextChangedListener(new TotalMoneyWatcher(activity, bean));
      }

      //全部买入
      TextView allBoughtTextView = (TextView) activity.findView(R.id.tv_all_buy);
      if (!(allBoughtTextView == null)) {
        // totalNow is captured here, so the all-buy value stays the one computed from this
        // response's max trade and price.
        allBoughtTextView.setOnClickListener(new AllBuyClickListener(activity, bean, totalNow));
      }

      CommonlyUsedButton confirmButton = (CommonlyUsedButton) activity.findView(R.id.cub_confirm_for_buy);
      if (!(confirmButton == null)) {
        // The confirm listener reads priceMode, inputAmount and otherAmount when tapped, not when
        // attached, so it always sends the latest input.
        confirmButton.setListener(new ConfirmBuyListener(activity, bean));
      }
    }
  }
}
