/*
 * One page of deposit records with total count and page totals; three integer constants code a
 * deposit's status.
 */
package com.garvarex.exchange.bean.fiat

const val STATUS_NOT_RECEIVED = 0      //未收到
const val STATUS_RECEIVED = 1       //收到
const val STATUS_REJECTED = 2           //不通过

data class DepositRecordBean(
    //总条数
    val count: Int = 0,
    //页号,从1开始
    val page_number: Int = 1,
    //页大小
    val page_size: Int = 10,
    val records: List<Records> = arrayListOf(),
    //总页数
    val total_pages: Int = 1
)
