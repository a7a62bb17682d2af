/*
 * Fills each row of a trading-pair picker from a CoinMapBean. It splits the pair name at the slash
 * into two coin parts, loads the icon named by the first part, and shows a check mark only on
 * selected pairs.
 */
package com.garvarex.exchange.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.coin.CoinMapBean;

import app.common.CommonUtils;

import java.util.List;

public class ChangeCoinMapAdapter extends BaseQuickAdapter {
    public ChangeCoinMapAdapter(@Nullable List data) {
        super(R.layout.item_coinmap_change, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CoinMapBean data = (CoinMapBean) item;
        if (data != null) {
            data.toString();

            // The name must contain a slash: "BTC/USDT" gives {"BTC", "USDT"}, while a name
            // without one leaves a single element that strArr[1] cannot read.
            String[] strArr = data.getName().split("/");

            helper.setText(R.id.tv_coin_name, strArr[0]);
            helper.setText(R.id.tv_buy_coin, "/" + strArr[1]);

            CommonUtils.loadImage(mContext, strArr[0], (ImageView) helper.getView(R.id.iv_currency));
            // Both branches set visibility, because a recycled row may still carry the check mark
            // from an earlier pair.
            if (data.isSelected()) {
                helper.getView(R.id.iv_check).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_check).setVisibility(View.GONE);
            }
        }
    }
}
