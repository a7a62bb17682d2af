package com.garvarex.exchange.bean.fiat

/**
 * Both configs are nullable but default to new instances, so they are null only when passed
 * explicitly.
 */
data class CryptoBuyInfoBean(
        val quickPayBuyConfig: QuickPayBuyConfig? = QuickPayBuyConfig(),
        val quickPayBaseConfig: QuickPayBaseConfig? = QuickPayBaseConfig()
)
