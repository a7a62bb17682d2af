/*
 * Holds a buy config and a base config, both nullable but defaulting to new instances, so they are
 * null only when null is passed in. Also declares the string codes naming each pay way.
 */
package com.garvarex.exchange.bean.fiat

data class CryptoBuyInfoBean(
        val quickPayBuyConfig: QuickPayBuyConfig? = QuickPayBuyConfig(),
        val quickPayBaseConfig: QuickPayBaseConfig? = QuickPayBaseConfig()
)

const val PAY_WAY_CODE_CREDIT_CARD = "10001"
const val PAY_WAY_CODE_BINANCE_PAY = "20001"
const val PAY_WAY_CODE_MOMO = "201"//M支付
const val PAY_WAY_CODE_APPLE_PAY = "501"//苹果支付
const val PAY_WAY_CODE_GOOGLE_PAY = "701"

const val PAY_WAY_CODE_BANK_TRANSFER = "10003"//Transferencia bancaria
const val PAY_WAY_CODE_QRIS = "10004" //QRIS
const val PAY_WAY_CODE_DANA = "10005" //DANA M-支付
const val PAY_WAY_CODE_OVO = "10006" //OVO M-支付
