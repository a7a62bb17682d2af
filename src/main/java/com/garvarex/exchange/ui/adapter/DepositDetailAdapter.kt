/*
 * Binds one deposit-lock record per row: a status line coloured by status code, the deposited and
 * lock amounts with only the numbers coloured through inline HTML, and start and expiry times
 * formatted as yyyy-MM-dd HH:mm:ss.
 */
package com.garvarex.exchange.ui.adapter

import android.text.Html
import androidx.core.content.ContextCompat
import app.common.CommonUtils
import app.util2.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.DepositDetailBean
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

open class DepositDetailAdapter(
        data: ArrayList<DepositDetailBean.DepositBean>
) : BaseQuickAdapter<DepositDetailBean.DepositBean, BaseViewHolder>(R.layout.aoke_derivate_item_lock_assets, data) {

    override fun convert(helper: BaseViewHolder, item: DepositDetailBean.DepositBean?) {
        // Only statuses 0, 1 and 2 set a colour; any other value, or a null item, keeps the colour
        // the recycled holder last had.
        when (item?.status) {
            0 -> {
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.item_trade_text_highlight))
            }
            1 -> {
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.aoke_common_brood_green))
            }
            2 -> {
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.aoke_common_font_gray_2))
            }
        }
        // Gives "label: statusText"; a null statusText is appended by StringBuilder as the text
        // null.
        val registerStatus = StringBuilder()
                .append(mContext.getString(R.string.aoke_common_register_status))
                .append(": ")
                .append(item?.statusText)
                .toString()
        helper.setText(R.id.tvStatus, registerStatus)
        val amount = StringBuilder()
                .append(mContext.getString(R.string.aoke_common_field_amount))
                .append(" ")
                .append("<font color='#CBD3E4'>")
                .append(CommonUtils.roundAmount(item?.amount).toString())
                .append("</font>")
                .toString()
        helper.setText(R.id.tv_inputAmount, Html.fromHtml(amount))
        val lockAmount = StringBuilder()
                .append(mContext.getString(R.string.aoke_alert_title_lock_amount))
                .append(" ")
                .append("<font color='#CBD3E4'>")
                .append(CommonUtils.roundAmount(item?.unlocked_amount).toString())
                .append("</font>")
                .toString()
        helper.setText(R.id.tv_lockAmount, Html.fromHtml(lockAmount))
        val startDate = StringBuilder()
                .append(mContext.getString(R.string.aoke_common_start_date))
                .append(" ")
                .append(
                        AppUtils.createDate(
                                "yyyy-MM-dd HH:mm:ss",
                                "format",
                                item?.startDate!!
                        ).let {
                            // A new SimpleDateFormat per call, with Locale.US, turns the Date from
                            // createDate into yyyy-MM-dd HH:mm:ss.
                            SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    Locale.US
                            ).format(it)
                        }
                ).toString()
        helper.setText(R.id.tv_activateDate, startDate)
        val expireDate = StringBuilder()
                .append(mContext.getString(R.string.aoke_common_expire_date))
                .append(" ")
                .append(
                        AppUtils.createDate(
                                "yyyy-MM-dd HH:mm:ss",
                                "format",
                                item?.expireDate!!
                        ).let {
                            SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    Locale.US
                            ).format(it)
                        }
                ).toString()
        helper.setText(R.id.tv_expiredDate, expireDate)
    }
}
