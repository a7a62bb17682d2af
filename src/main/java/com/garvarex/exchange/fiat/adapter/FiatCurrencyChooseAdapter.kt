/*
 * Binds Currency items to list rows that show the currency code and an icon. When
 * isShowCurrencyDesc is true, a second text view, tv3, is shown and also filled with the code;
 * otherwise it is hidden.
 */
package com.garvarex.exchange.fiat.adapter

import android.app.Activity
import android.widget.ImageView
import app.common.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fiat.Currency

class FiatCurrencyChooseAdapter(
    private val mActivity: Activity,
    data: MutableList<Currency>,
    private val isShowCurrencyDesc: Boolean
) :
    BaseQuickAdapter<Currency, BaseViewHolder>(R.layout.item_fiat_currency_choose, data) {
    override fun convert(holder: BaseViewHolder, item: Currency?) {
        holder.setText(R.id.tv_currency_code, item?.code)
        if (isShowCurrencyDesc) {
            holder.setVisible(R.id.tv3, true)
            holder.setText(R.id.tv3, item?.code)
        } else {
            // Passing false to setGone removes tv3 from the layout, so a recycled row that showed
            // it before does not keep it.
            holder.setGone(R.id.tv3, false)
        }
        CommonUtils.loadImage(mActivity, item?.icon, holder.getView<ImageView>(R.id.img_icon))
    }
}
