/*
 * Holds a nullable PayWay list and quote period, defaulting to an empty list and 15.
 */
package com.garvarex.exchange.bean.fiat

data class QuickPayBaseConfig(
        val payWayList: List<PayWay>? = arrayListOf(),
        val quotePeriod: Int? = 15,
)
{
        override fun toString(): String {
                return "QuickPayBaseConfig(payWayList=$payWayList, quotePeriod=$quotePeriod)"
        }
}
