/*
 * Holds one order's detail: its fills in trade_list, the order itself in order_info, and the
 * bounds min_id and max_id with count. Every price, amount and fee field uses EntrustData.Volume.
 */
package com.garvarex.exchange.bean

data class EntrustDetailData(
    val trade_list: List<Trade> = mutableListOf(),
    val min_id: Int,
    val count: Int,
    val max_id: Int,
    val order_info: OrderInfo
) {
    /**
     * Each Trade is one fill of the order. When created_at or fee_coin is not passed, it becomes 0
     * or an empty string.
     */
    data class Trade(
        val id: Int,
        val created_at: Long = 0,
        val price: EntrustData.Volume,
        val deal_price: EntrustData.Volume,
        val volume: EntrustData.Volume,
        val deal_fee: EntrustData.Volume,
        val status: Int,
        val fee_coin: String = ""
    )
/*
    side_msg	买卖方向
    side	买卖方向
    created_at	创建时间
    volume	创建数量
    total_price	金额
    price	创建价格
    deal_volume	成交数量
    id	委托ID
    status	委托状态
     */
    data class OrderInfo(
        val volume: EntrustData.Volume,
        val age_price: EntrustData.Volume,
        val side: String = "",
        val total_price: EntrustData.Volume,
        val price: EntrustData.Volume,
        val created_at: Long = 0,
        val deal_volume: EntrustData.Volume,
        val id: Int,
        val side_msg: String = "",
        val status: Int
    )
}
