/*
 * Binds finance records to list rows: the base quick adapter inflates item_cash_flow and calls
 * convert for each visible item. Every row shows the creation time and the amount. The public
 * viewMode field picks the text for the status column: modes 0 to 2 show the record's status text,
 * and mode 3 shows its transaction type text. convert reads viewMode on every bind, so set it
 * before the list binds or rebinds.
 */
package com.garvarex.exchange.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.fund.CashFlowBean;

import app.util2.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CashFlowAdapter extends BaseQuickAdapter {

    public CashFlowAdapter(@Nullable List data) {
        super(R.layout.item_cash_flow, data);
    }

    /**
     * A value outside 0 to 3 matches no case, so convert sets no text and the row's views keep
     * what they already show.
     */
    public int viewMode = 0;

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The cast requires every list item to be a Finance record; any other type fails here with
        // ClassCastException.
        CashFlowBean.Finance data = (CashFlowBean.Finance) item;
        if (data != null) {
            data.toString();

            Date date;
            String strString;
            switch (viewMode) {
                case 0:
                    // The creation time goes through AppUtils.createDate and is then printed as
                    // "yyyy-MM-dd HH:mm:ss" with Locale.US, so the digits stay ASCII whatever the
                    // device language.
                    date = AppUtils.createDate("yyyy-MM-dd HH:mm:ss", "format", data.getCreatedAtTime());
                    strString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
                    helper.setText(R.id.tv_time, strString);
                    helper.setText(R.id.tv_amount, data.getAmount());
                    helper.setText(R.id.tv_status, data.getStatusText());
                    break;
                case 1:
                    date = AppUtils.createDate("yyyy-MM-dd HH:mm:ss", "format", data.getCreatedAtTime());
                    strString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
                    helper.setText(R.id.tv_time, strString);
                    helper.setText(R.id.tv_amount, data.getAmount());
                    helper.setText(R.id.tv_status, data.getStatusText());
                    break;
                case 2:
                    date = AppUtils.createDate("yyyy-MM-dd HH:mm:ss", "format", data.getCreatedAtTime());
                    strString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
                    helper.setText(R.id.tv_time, strString);
                    helper.setText(R.id.tv_amount, data.getAmount());
                    helper.setText(R.id.tv_status, data.getStatusText());
                    break;
                case 3:
                    date = AppUtils.createDate("yyyy-MM-dd HH:mm:ss", "format", data.getCreatedAtTime());
                    strString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
                    helper.setText(R.id.tv_time, strString);
                    helper.setText(R.id.tv_amount, data.getAmount());
                    // Only mode 3 puts the transaction type label in the status column.
                    helper.setText(R.id.tv_status, data.getTransactionType_text());
                    break;
            }
        }
    }
}
