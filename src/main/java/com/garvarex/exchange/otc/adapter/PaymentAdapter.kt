/*
 * Binds the user's payment methods, one PaymentBean per row, showing name, account, icon and an
 * on/off checkbox. Two extra lists are kept alongside the adapter's data and exposed as payments
 * and openPayments for the listeners and screens that use them. Each bind attaches a new
 * PaymentCheckListener and PaymentEditClickListener that get the adapter and the row holder.
 */
package com.garvarex.exchange.otc.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.bean.PaymentBean

import app.otc.payment.PaymentCheckListener
import app.otc.payment.PaymentEditClickListener
import app.common.CommonUtils

import java.util.ArrayList

/**
 * otc模块
 */
class PaymentAdapter : BaseQuickAdapter<PaymentBean, BaseViewHolder> {

     @JvmField var items = ArrayList<PaymentBean>();
     @JvmField var backupItems = ArrayList<PaymentBean>();
     // The payment-method screen names them payments (all) and openPayments (turned on).
     var payments: ArrayList<PaymentBean>
          get() = items
          set(value) { items = value }
     val openPayments: ArrayList<PaymentBean> get() = backupItems

    /**
     * The list passed here is the adapter's data, not items.
     */
    constructor(data: ArrayList<PaymentBean>) : super(R.layout.item_payment, data)

    override fun convert(holder: BaseViewHolder, item: PaymentBean?) {
        // Domestic bank transfers show the bank name where other methods show their title.
        if (item?.payment == "otc.payment.domestic.bank.transfer") {
            holder.setText(R.id.mReSubTag, item.bankName)
        } else {
            holder.setText(R.id.mReSubTag, item?.title)
        }
        holder.setText(R.id.tv_phone, item?.account)
        // The checked state is set before this bind's listener is attached (the previous bind's
        // one is dropped first), so PaymentCheckListener does not receive the initial state.
        holder.getView<CheckBox>(R.id.item_cb)?.setOnCheckedChangeListener(null)
        // Checked only when isOpen is exactly 1; null or any other value leaves it unchecked.
        holder.getView<CheckBox>(R.id.item_cb)?.isChecked = item?.isOpen == 1

        holder.setText(R.id.tv_name, item?.userName)
        CommonUtils.loadImage(
                mContext,
                item?.icon,
                holder.getView<ImageView>(R.id.item_img)
        )



        holder.getView<CheckBox>(R.id.item_cb)?.setOnCheckedChangeListener(PaymentCheckListener(this@PaymentAdapter, holder, item))
        // The edit listener gets the adapter and holder but not the item.
        holder.getView<RelativeLayout>(R.id.zhanghu_edit)?.setOnClickListener(
                PaymentEditClickListener(this@PaymentAdapter, holder)
        );
    }
}
