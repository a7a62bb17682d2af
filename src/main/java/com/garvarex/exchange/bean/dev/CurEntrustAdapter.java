/*
 * List adapter that inflates R.layout.trade_deal_item for each Order. convert writes nothing into
 * the holder, so each row shows the layout as inflated.
 */
package com.garvarex.exchange.bean.dev;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.trade.Order;

import java.util.List;

public class CurEntrustAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    public CurEntrustAdapter(@Nullable List<Order> data) {
        super(R.layout.trade_deal_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Order item) {
    }
}
