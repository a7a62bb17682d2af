/*
 * Fills one list row of the record list from a TransactionsRecordBean.Record, choosing the label,
 * the signed amount and the address text by the record's type and scene. Chain records are
 * deposits or withdrawals shown with their network, internal records are transfers shown with the
 * other party, and any other type shows the raw symbol and an unsigned amount. Status text and
 * colour come from TransactionsRecordBean lookups on scene, type and status, and the time is
 * formatted last.
 */
package com.garvarex.exchange.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.fund.TransactionsRecordBean;

import app.util.AppLanguageUtils;
import app.common.CommonUtils;

import java.util.List;
import java.util.Locale;

public class WithdrawDepositRecordAdapter extends BaseQuickAdapter<TransactionsRecordBean.Record, BaseViewHolder> {


    public WithdrawDepositRecordAdapter(@Nullable List<TransactionsRecordBean.Record> data) {
        super(R.layout.item_withdraw_deposit_record,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TransactionsRecordBean.Record item) {
        if(null != item){
            // Rows are recycled, so amount and address are blanked first; any branch that does not
            // set them leaves them empty instead of showing an earlier record's values.
            helper.setText(R.id.amount_tv, "");
            helper.setText(R.id.address_tv, "");
            String symbol;
            // in Arabic the sign follows the amount
            if(item.getType().equals("chain")){
                // A deposit of 5 shows "+5", or "5+" in Arabic; a withdrawal shows "-5" or "5-".
                if(item.getScene().equals("deposit")){
                    symbol= String.format(mContext.getString(R.string.fund_sub_account_deposit),item.getSymbol());
                    helper.setText(R.id.amount_tv,AppLanguageUtils.isArabic(mContext)?item.getAmount()+"+": "+"+item.getAmount());
                }else if(item.getScene().equals("withdraw")){
                    symbol= String.format(mContext.getString(R.string.fund_sub_account_withdraw),item.getSymbol());
                    helper.setText(R.id.amount_tv,AppLanguageUtils.isArabic(mContext)?item.getAmount()+"-": "-"+item.getAmount());
                }else{
                    // An unknown chain scene gets no label and keeps the blanked amount, but the
                    // network name below is still shown.
                    symbol="";
                }

                helper.setText(R.id.address_tv,item.getNetworkName());

            }else if(item.getType().equals("internal")){
                // Every internal record gets the transfer label; only transfer-in and transfer-out
                // fill the amount and address, so any other internal scene shows both blank.
                symbol= String.format(mContext.getString(R.string.fund_sub_account_transfer),item.getSymbol());
                if(item.getScene().equals("transfer-in")){
                    helper.setText(R.id.amount_tv,AppLanguageUtils.isArabic(mContext)?item.getAmount()+"+": "+"+item.getAmount());

                    if(null!=item.getInternalTransfer()){
                        // Incoming transfers show the sender's uid, and outgoing ones show the
                        // recipient identifier; both are skipped when there are no transfer
                        // details.
                        helper.setText(R.id.address_tv,String.valueOf(item.getInternalTransfer().getFromUid()));
                    }
                }else if(item.getScene().equals("transfer-out")){

                    helper.setText(R.id.amount_tv,AppLanguageUtils.isArabic(mContext)?item.getAmount()+"-": "-"+item.getAmount());

                    if(null!=item.getInternalTransfer()){
                        helper.setText(R.id.address_tv, item.getInternalTransfer().getIdentifierValue());
                    }

                }

            }else{
                // Records of any other type fall back to the bare symbol and the amount without a
                // sign, with the address left blank.
                symbol= item.getSymbol();
                helper.setText(R.id.amount_tv,String.valueOf(item.getAmount()));

            }


            helper.setText(R.id.symbol_tv,symbol);


            // Scene, type and status together pick the status string and its colour, so the same
            // status can read differently for a deposit and a withdrawal.
            int statusTextResId = TransactionsRecordBean.Companion.getStatusTextResId(item.getScene(),item.getType(),item.getStatus());
            helper.setText(R.id.status_tv, mContext.getString(statusTextResId));

            int colorInt = ContextCompat.getColor(mContext, TransactionsRecordBean.Companion.getStatusTextColorResId(item.getScene(),item.getType(),item.getStatus()));
            helper.setTextColor(R.id.status_tv,colorInt);

            // Locale.US keeps the time format the same whatever the device language is.
            helper.setText(R.id.time_tv, CommonUtils.formatTime(item.getUpdated_at(), Locale.US));


        }


    }


}
