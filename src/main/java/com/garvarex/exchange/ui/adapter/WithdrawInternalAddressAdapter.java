/*
 * Fills one row of the saved internal-recipient list. It shows a label for the identifier kind,
 * then the identifier value, an optional remark and a KYC tag.
 */
package com.garvarex.exchange.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.WithdrawInternalAddressBean;

import java.util.ArrayList;

public class WithdrawInternalAddressAdapter extends BaseQuickAdapter<WithdrawInternalAddressBean, BaseViewHolder> {


    public WithdrawInternalAddressAdapter(@Nullable ArrayList<WithdrawInternalAddressBean> data) {
        super(R.layout.item_withdraw_address_internal,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WithdrawInternalAddressBean item) {
        if(null != item){

            // The identifier type picks the caption: "email", "mobile" and "userid" each have
            // their own string.
            switch (item.getIdentifierType()){
                case "email":
                    helper.setText(R.id.invite_code_tv,mContext.getString(R.string.email_address));
                    break;

                case "mobile":
                    helper.setText(R.id.invite_code_tv,mContext.getString(R.string.mobile_number));

                    break;
                case "userid":
                    helper.setText(R.id.invite_code_tv,mContext.getString(R.string.user_id));

                    break;

                // An unknown identifier type clears the caption so a recycled row does not keep
                // the previous label.
                default:
                    helper.setText(R.id.invite_code_tv,"");

                    break;
            }
            helper.setText(R.id.address_info_tv,item.getIdentifierValue());

            // The boolean passed to setGone is the visible flag, so an empty label hides the
            // remark row and a non-empty one shows it with the label text.
            if(TextUtils.isEmpty(item.getAddressLabel())){
                helper.setGone(R.id.remark_tv,false);
            }else{
                helper.setGone(R.id.remark_tv,true);

                helper.setText(R.id.remark_tv,item.getAddressLabel());
            }

            // The KYC tag is visible only when getKyc is true.
            helper.setGone(R.id.kyc_tag_iv,item.getKyc());

        }


    }





}
