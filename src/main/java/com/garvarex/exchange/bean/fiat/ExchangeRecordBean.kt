package com.garvarex.exchange.bean.fiat

//记录类型 买入、卖出货币
const val BUY_CURRENCY = 0
const val SELL_CURRENCY = 1
//记录状态 失败、成功
const val STATUS_FAILED = 0
/**
 * SELL_CURRENCY and STATUS_SUCCESS are both 1, so check type and status separately.
 */
const val STATUS_SUCCESS = 1

data class ExchangeRecordBean(
    //总条数
    val count: Int = 0,
    //页号,从1开始
    val page_number: Int = 1,
    //页大小
    val page_size: Int = 10,
    val orders: List<Orders> = arrayListOf(),
    //总页数
    val total_pages: Int = 1
)
