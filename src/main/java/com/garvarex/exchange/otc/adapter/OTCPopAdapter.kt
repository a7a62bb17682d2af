/*
 * Binds popup menu rows with a text and an icon loaded through Glide. In English the text is set
 * to 14sp and the icon to 14dp square; other languages keep the layout's sizes.
 */
package com.garvarex.exchange.otc.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.bean.OTCPopBean

import app.util.AppLanguageUtils
import app.common.CommonUtils

import java.util.ArrayList

/**
 * 菜单
 */
class OTCPopAdapter(data: ArrayList<OTCPopBean>) : BaseQuickAdapter<OTCPopBean, BaseViewHolder>(R.layout.item_otc_pop, data) {
    override fun convert(holder: BaseViewHolder, item: OTCPopBean?) {
        // The language is read from the application context rather than mContext.
        if (AppLanguageUtils.isEnglish(MalFinanceApp.getAppContext())) {
            holder.getView<TextView>(R.id.menu_text)?.apply {
                this.setTextSize(14f)
            }

            // Width and height are changed on the existing layout params, which take effect when
            // the view is next laid out.
            holder.getView<ImageView>(R.id.menu_img)?.apply {
                this.layoutParams?.apply {
                    this.width = CommonUtils.dp2px(mContext, 14F)
                }
            }

            holder.getView<ImageView>(R.id.menu_img)?.apply {
                this.layoutParams?.apply {
                    this.height = CommonUtils.dp2px(mContext, 14F)
                }
            }
        }

        holder.setText(R.id.menu_text, item?.menu)
        // Empty options, so Glide loads with its defaults.
        val requestOptions = RequestOptions()
        Glide.with(mContext)
                .load(item?.icon)
                .apply(requestOptions)
                .into(holder.getView<ImageView>(R.id.menu_img)!!)
    }
}
