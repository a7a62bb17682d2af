/*
 * Describes one currency's trading settings, such as balance, buy and sell limits, premium rates,
 * precision, bank accounts and withdrawal fee.
 */
package com.garvarex.exchange.bean.fiat

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only type and scale are var, so they alone can change after construction; scale defaults to 8.
 */
@Parcelize
data class Currency(
    val user_balance: Double = 0.0,
    val code: String = "",
    val icon: String = "",
    var type: Int = 0,
    val min_sell_limit: Double = 0.0,//最小出售额
    val otc_open: Int = 0,
    val purchase_premium_rate: Double = 0.0,//购买升水率
    val sale_premium_rate: Double = 0.0,//出售贴水率
    var scale: Int = 8,//交易精度
    val sort: Int = 0,//排序
    val bank_accounts: MutableList<BankAccount> = mutableListOf(),
    val min_buy_limit: Double = 0.0,//最小购买额
    val withdrawal_fee: Int = 0// 提现手续费
) : Parcelable
