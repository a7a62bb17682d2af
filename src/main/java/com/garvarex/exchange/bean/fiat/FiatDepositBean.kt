/*
 * Holds a fiat deposit id, defaulting to zero, plus a deprecated duration field.
 */
package com.garvarex.exchange.bean.fiat

data class FiatDepositBean(
    val deposit_id: Int = 0,
    //处于等待状态的单据的预计处理时长
    @Deprecated("已废弃,不用此字段了 2022年09月09日23:42:13 ")
    val processing_duration: Int = 72,

)
