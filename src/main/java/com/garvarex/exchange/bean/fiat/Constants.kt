/*
 * Integer tags telling a fiat currency type (1) from a crypto type (2).
 */
package com.garvarex.exchange.bean.fiat

object Constants {

    // 法币
    const val TYPE_FIAT = 1
    // 加密货币
    const val TYPE_CRYPTO = 2
}
