/*
 * Fills the OTC sell screen's total-money field with the largest allowed value when the "all"
 * control is tapped, then has the activity recompute the paired value. In price mode it writes the
 * advert's max trade value and calls updateBuyTotal. Otherwise it writes the precomputed total
 * given at construction and calls updateSellTotal. The field's earlier text is first copied into
 * the activity's inputAmount.
 */
package app.otc.trading;

import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCSellActivity;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.garvarex.exchange.otc.bean.OTCADDetailBean;

import java.math.BigDecimal;

/**
 * 全部买入点击监听器
 */
public final class AllBuyClickListener implements View.OnClickListener {
  public final NewVersionOTCSellActivity activity;
  public final OTCADDetailBean bean;
  /**
   * Total that SellDetailObserver builds from the advert's max trade and price at the coin's
   * precision; it is fixed when the listener is created.
   */
  public final BigDecimal allBuyAmount;

  public AllBuyClickListener(NewVersionOTCSellActivity activity,
                      OTCADDetailBean bean, BigDecimal totalNow) {
    this.activity = activity;
    this.bean = bean;
    this.allBuyAmount = totalNow;
  }

  @Override
  public final void onClick(View view) {
    CustomizeEditText currentEdit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
    // The ternary's type is the field's text type, so a missing field yields the four-letter
    // string "null", not a null reference.
    String totalMoneyEdt = String.valueOf(currentEdit == null ?
            null :
            currentEdit.getText());
    activity.inputAmount = totalMoneyEdt;
    if (activity.priceMode) {
      CustomizeEditText edit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
      if (!(edit == null)) {
        edit.setText(String.valueOf(bean.getMaxTrade()));
      }

      CustomizeEditText totalMoneyEdit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
      // Reads the text back from the field, not from the value just written. setText also fires
      // the TotalMoneyWatcher that SellDetailObserver attaches, which overwrites inputAmount with
      // the new text.
      activity.updateBuyTotal(String.valueOf(totalMoneyEdit == null
              ? null
              : totalMoneyEdit.getText()), bean);
    } else {
      CustomizeEditText edit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
      if (!(edit == null)) {
        edit.setText(allBuyAmount.toString());
      }
      CustomizeEditText totalMoneyEdit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
      activity.updateSellTotal(String.valueOf(totalMoneyEdit == null
              ? null
              : totalMoneyEdit.getText()), bean);
    }
  }
}
