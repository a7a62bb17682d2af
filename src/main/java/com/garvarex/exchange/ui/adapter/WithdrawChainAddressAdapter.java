/*
 * Lists withdrawal addresses; each row shows the address, an optional label and the network name.
 * The symbol constructor argument is not read.
 */
package com.garvarex.exchange.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.address.AddressBean;

import java.util.ArrayList;

public class WithdrawChainAddressAdapter extends BaseQuickAdapter {

    public WithdrawChainAddressAdapter(
            @NonNull String symbol,
            @Nullable ArrayList<AddressBean.Address> data) {
        super(R.layout.item_withdraw_chain_address, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        AddressBean.Address address = (AddressBean.Address) item;

        if(address == null) return;
        // tv_address is written only when the address is non-empty.
        if (!TextUtils.isEmpty(address.getAddress())) {
            helper.setText(R.id.tv_address, address.getAddress());
        }
        // BaseViewHolder.setGone shows the view when its flag is true. So an empty label hides
        // tv_label, and a non-empty one shows it with its text.
        if (TextUtils.isEmpty(address.getLabel())) {
            helper.setGone(R.id.tv_label, false);
        } else {
            helper.setGone(R.id.tv_label, true);
            helper.setText(R.id.tv_label, address.getLabel());
        }
        helper.setText(R.id.tv_chain, address.getNetworkName());
    }
}
