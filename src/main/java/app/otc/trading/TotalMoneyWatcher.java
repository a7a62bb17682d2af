/*
 * Runs on every edit of the total-money field on the OTC sell screen. It stores the text as
 * inputAmount, has the activity recompute the paired value, then checks the advert's trade limits.
 * Out of range turns the field and underline red and disables confirm; in range restores normal
 * colours and enables it. Price mode checks the typed text, while volume mode checks
 * activity.totalMoney. The update call runs first, so any value it writes is in place before the
 * check.
 */
package app.otc.trading;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCSellActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.garvarex.exchange.otc.bean.OTCADDetailBean;

import app.common.CommonUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 总值监听器
 */
public final class TotalMoneyWatcher implements TextWatcher {
  public final NewVersionOTCSellActivity activity;
  public final OTCADDetailBean bean;

  public TotalMoneyWatcher(NewVersionOTCSellActivity activity, OTCADDetailBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override
  public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(@Nullable CharSequence s, int start,
                            int before, int count) {
    // A null sequence would be stored as the four-letter string "null".
    activity.inputAmount = String.valueOf(s);
    if (activity.priceMode) {
      activity.updateBuyTotal(activity.inputAmount, bean);
    } else {
      activity.updateSellTotal(activity.inputAmount, bean);
    }
    //判断金额是否超出限额范围，超出时标红并禁用确认按钮
    if (activity.priceMode) {
      // A result of 1 means above the maximum. Equal to the maximum passes; for example, max 5000
      // with "5000" passes, while "5001" turns red and disables confirm.
      if (CommonUtils.compare(activity.inputAmount, String.valueOf(bean.getMaxTrade())) == 1) {
        CustomizeEditText totalMoneyEdit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
        if (!(totalMoneyEdit == null)) {
          totalMoneyEdit.setTextColor(ContextCompat.getColor(MalFinanceApp.getInstance(), R.color.out_of_range_red));
        }
        View line = activity.findView(R.id.v_line);
        if (!(line == null)) {
          line.setBackgroundResource(R.color.out_of_range_red);
        }
        CommonlyUsedButton confirmButton = (CommonlyUsedButton) activity.findView(R.id.cub_confirm_for_buy);
        if (!(confirmButton == null)) {
          confirmButton.setButtonEnabled(false);
        }
      } else {
        // Normal styling is applied before the minimum check, so the minimum check decides the
        // final state whenever the maximum passes.
        CustomizeEditText totalMoneyEdit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
        if (!(totalMoneyEdit == null)) {
          totalMoneyEdit.setTextColor(ContextCompat.getColor(MalFinanceApp.getInstance(), R.color.amount_text_normal));
        }
        View line = activity.findView(R.id.v_line);
        if (!(line == null)) {
          line.setBackgroundResource(R.color.focus_highlight_blue);
        }
        CommonlyUsedButton confirmButton = (CommonlyUsedButton) activity.findView(R.id.cub_confirm_for_buy);
        if (!(confirmButton == null)) {
          confirmButton.setButtonEnabled(true);
        }
        // Arguments are in reverse order, so 1 means the minimum exceeds the input. For example,
        // min 100 with "50" marks red and disables confirm; "100" passes.
        if (CommonUtils.compare(String.valueOf(bean.getMinTrade()), activity.inputAmount) == 1) {
          CustomizeEditText minLimitEdit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
          if (!(minLimitEdit == null)) {
            minLimitEdit.setTextColor(ContextCompat.getColor(MalFinanceApp.getInstance(), R.color.out_of_range_red));
          }
          View minLimitLine = activity.findView(R.id.v_line);
          if (!(minLimitLine == null)) {
            minLimitLine.setBackgroundResource(R.color.out_of_range_red);
          }
          CommonlyUsedButton minLimitButton = (CommonlyUsedButton) activity.findView(R.id.cub_confirm_for_buy);
          if (!(minLimitButton == null)) {
            minLimitButton.setButtonEnabled(false);
          }
        } else {
          CustomizeEditText minLimitEdit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
          if (!(minLimitEdit == null)) {
            minLimitEdit.setTextColor(ContextCompat.getColor(MalFinanceApp.getInstance(), R.color.amount_text_normal));
          }
          View minLimitLine = activity.findView(R.id.v_line);
          if (!(minLimitLine == null)) {
            minLimitLine.setBackgroundResource(R.color.focus_highlight_blue);
          }
          CommonlyUsedButton minLimitButton = (CommonlyUsedButton) activity.findView(R.id.cub_confirm_for_buy);
          if (!(minLimitButton == null)) {
            minLimitButton.setButtonEnabled(true);
          }
        }
      }
    } else if (CommonUtils.compare(activity.totalMoney, String.valueOf(bean.getMaxTrade())) == 1) {
      CustomizeEditText totalMoneyEdit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
      if (!(totalMoneyEdit == null)) {
        totalMoneyEdit.setTextColor(ContextCompat.getColor(MalFinanceApp.getInstance(), R.color.out_of_range_red));
      }
      View line = activity.findView(R.id.v_line);
      if (!(line == null)) {
        line.setBackgroundResource(R.color.out_of_range_red);
      }
      CommonlyUsedButton confirmButton = (CommonlyUsedButton) activity.findView(R.id.cub_confirm_for_buy);
      if (!(confirmButton == null)) {
        confirmButton.setButtonEnabled(false);
      }
    } else {
      // As in price mode, normal styling comes first and the minimum check below may override it.
      CustomizeEditText totalMoneyEdit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
      if (!(totalMoneyEdit == null)) {
        totalMoneyEdit.setTextColor(ContextCompat.getColor(MalFinanceApp.getInstance(), R.color.amount_text_normal));
      }
      View line = activity.findView(R.id.v_line);
      if (!(line == null)) {
        line.setBackgroundResource(R.color.focus_highlight_blue);
      }
      CommonlyUsedButton confirmButton = (CommonlyUsedButton) activity.findView(R.id.cub_confirm_for_buy);
      if (!(confirmButton == null)) {
        confirmButton.setButtonEnabled(true);
      }
      // Minimum check for volume mode, again on totalMoney. A min of 100 and a totalMoney of 99
      // give red and a disabled confirm.
      if (CommonUtils.compare(String.valueOf(bean.getMinTrade()), activity.totalMoney) == 1) {
        CustomizeEditText minLimitEdit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
        if (!(minLimitEdit == null)) {
          minLimitEdit.setTextColor(ContextCompat.getColor(MalFinanceApp.getInstance(), R.color.out_of_range_red));
        }
        View minLimitLine = activity.findView(R.id.v_line);
        if (!(minLimitLine == null)) {
          minLimitLine.setBackgroundResource(R.color.out_of_range_red);
        }
        CommonlyUsedButton minLimitButton = (CommonlyUsedButton) activity.findView(R.id.cub_confirm_for_buy);
        if (!(minLimitButton == null)) {
          minLimitButton.setButtonEnabled(false);
        }
      } else {
        CustomizeEditText minLimitEdit = (CustomizeEditText) activity.findView(R.id.cet_total_money);
        if (!(minLimitEdit == null)) {
          minLimitEdit.setTextColor(ContextCompat.getColor(MalFinanceApp.getInstance(), R.color.amount_text_normal));
        }
        View minLimitLine = activity.findView(R.id.v_line);
        if (!(minLimitLine == null)) {
          minLimitLine.setBackgroundResource(R.color.focus_highlight_blue);
        }
        CommonlyUsedButton minLimitButton = (CommonlyUsedButton) activity.findView(R.id.cub_confirm_for_buy);
        if (!(minLimitButton == null)) {
          minLimitButton.setButtonEnabled(true);
        }
      }
    }
  }

  /**
   * Nothing to do here; every update and check already ran in onTextChanged.
   */
  @Override
  public void afterTextChanged(@Nullable Editable s) {
  }
}
