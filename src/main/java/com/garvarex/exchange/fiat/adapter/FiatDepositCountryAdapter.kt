/*
 * Lists CountryInfo rows showing only a name. enName is used when the app language is English and
 * arName otherwise, so every language other than English shows the arName field.
 */
package com.garvarex.exchange.fiat.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.CountryInfo
import app.util.AppLanguageUtils

class FiatDepositCountryAdapter(mActivity: Activity, data:MutableList<CountryInfo>) : BaseQuickAdapter<CountryInfo, BaseViewHolder>(R.layout.item_fiat_deposit_country,data) {
    override fun convert(holder: BaseViewHolder, item: CountryInfo?) {
        holder.setText(R.id.tv_country_name, if (AppLanguageUtils.isEnglish(mContext)) item?.enName else item?.arName)

    }
}
