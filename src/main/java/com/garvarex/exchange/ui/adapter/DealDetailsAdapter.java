/*
 * Lists the individual trades of an order, one per row. The time is shown as given, while the
 * price, volume, deal price and fee each go through CommonUtils.formatValue before display.
 */
package com.garvarex.exchange.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.trade.OrderDetailBean;

import app.common.CommonUtils;

import java.util.List;

public class DealDetailsAdapter extends BaseQuickAdapter {

    public DealDetailsAdapter(@Nullable List data) {
        super(R.layout.item_deal_details, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // There is no null guard, so the list must hold only non-null Trade objects for this cast
        // and the getters to succeed.
        OrderDetailBean.Trade trade = (OrderDetailBean.Trade) item;
        helper.setText(R.id.tv_time, trade.getCtime());
        helper.setText(R.id.tv_trade_price, CommonUtils.formatValue(trade.getPrice()));
        helper.setText(R.id.tv_deal_amount, CommonUtils.formatValue(trade.getVolume()));
        helper.setText(R.id.tv_price, CommonUtils.formatValue(trade.getDealPrice()));
        helper.setText(R.id.tv_fee, CommonUtils.formatValue(trade.getFee()));
    }
}
