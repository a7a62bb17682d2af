/*
 * Renders one past order per row of the order history. Each bind sets the side label and its
 * colour, the pair name, a formatted time, the status and several amount captions. Each amount
 * passes through AppUtils.setHolderText, and the value it returns has a label appended and becomes
 * another view's text. Only orders with status 2 get a tappable status that opens
 * OrderDetailsActivity for that order.
 */
package com.garvarex.exchange.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.trade.Order;
import com.garvarex.exchange.ui.new_ui.OrderDetailsActivity;

import app.util2.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HistoryAdapter extends BaseQuickAdapter {

    public HistoryAdapter(@Nullable ArrayList<Order> data) {
        super(R.layout.item_tab_order, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        Order order = (Order) item;

        // Any side other than "BUY", in any letter case, is shown as a sell in the sell colour.
        if (order.getSide().equalsIgnoreCase("BUY")) {
            helper.setText(R.id.tv_side, mContext.getString(R.string.trade_tv_buy_in));
            ((TextView) helper.getView(R.id.tv_side))
                    .setTextColor(ContextCompat.getColor(mContext, R.color.color_buy));
        } else {
            helper.setText(R.id.tv_side, mContext.getString(R.string.trade_tv_sell));
            ((TextView) helper.getView(R.id.tv_side))
                    .setTextColor(ContextCompat.getColor(mContext, R.color.color_sell));
        }

        helper.setText(R.id.tv_name, order.getBaseCoin() + "/" + order.getCountCoin());

        // Uses the same two-step time formatting as the other lists: AppUtils.createDate, then
        // "yyyy-MM-dd HH:mm:ss" in Locale.US.
        Date date = AppUtils.createDate("yyyy-MM-dd HH:mm:ss", "format", order.getTimeLong());
        String strString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);

        helper.setText(R.id.tv_time, strString);

        int status = order.getStatus();
        helper.setText(R.id.tv_status, order.getStatusText());
        // The click listener and drawable are cleared first, because a recycled row may still
        // carry them from a status-2 order; only status 2 puts them back.
        helper.getView(R.id.tv_status).setOnClickListener(null);
        ((TextView) helper.getView(R.id.tv_status))
                .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        // Status 2 replaces the text with the done label plus a right arrow and opens the details
        // on tap. Status 4 shows the cancel label. Every other status keeps getStatusText.
        switch (status) {
            case 2:
                helper.getView(R.id.tv_status)
                        .setOnClickListener(v -> {
                            OrderDetailsActivity.start(mContext, order);
                        });
                helper.setText(R.id.tv_status, mContext.getString(R.string.mt_done_order));
                ((TextView) helper.getView(R.id.tv_status))
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_right, 0);
                break;
            case 4:
                helper.setText(R.id.tv_status, mContext.getString(R.string.mt_cancel));
                break;
        }

        helper.setText(R.id.tv_volume, order.getTotalPrice());
        helper.setText(R.id.tv_total_text, mContext.getString(R.string.mt_total) + "(" + order.getCountCoin() + ")");
        // setHolderText receives the holder, tv_deal_amount and the volume. The value it returns,
        // followed by the cost label and the base coin in brackets, becomes the text of
        // tv_del_amount. The three calls below follow the same pattern.
        helper.setText(R.id.tv_del_amount,
                AppUtils.setHolderText(helper, R.id.tv_deal_amount, order.getVolume())
                        .append(mContext.getString(R.string.trade_tv_cost))
                        .append("(").append(order.getBaseCoin()).append(")")
                        .toString());
        // Type 2 shows the market-price label instead of the order's price string.
        if (order.getType() == 2) {
            helper.setText(R.id.tv_price, mContext.getString(R.string.mt_market_price));
        } else {
            helper.setText(R.id.tv_price, order.getPrice());
        }
        helper.setText(R.id.tv_price_text, mContext.getString(R.string.mt_price) + "(" + order.getCountCoin() + ")");
        helper.setText(R.id.tv_fee_text,
                AppUtils.setHolderText(helper, R.id.tv_fee, order.getRemainVolume())
                        .append(mContext.getString(R.string.mt_not_deal))
                        .append("(").append(order.getBaseCoin()).append(")")
                        .toString());
        helper.setText(R.id.tv_ave_price,
                AppUtils.setHolderText(helper, R.id.tv_ave, order.getDealVolume())
                        .append(mContext.getString(R.string.mt_had_deal))
                        .append("(").append(order.getBaseCoin()).append(")")
                        .toString());
        // This caption puts getCountCoin in brackets, where the three volume captions above use
        // getBaseCoin.
        helper.setText(R.id.tv_current,
                AppUtils.setHolderText(helper, R.id.tv_all_deal, order.getAvgPrice())
                        .append(mContext.getString(R.string.mt_avg_price))
                        .append("(").append(order.getCountCoin()).append(")")
                        .toString());
    }
}
