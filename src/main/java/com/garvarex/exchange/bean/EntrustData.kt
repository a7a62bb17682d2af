/*
 * Holds a list of entrust records bounded by min_id and max_id, with a count, where each record
 * reuses Volume for its price and volume fields.
 */
package com.garvarex.exchange.bean

data class EntrustData(val min_id: Int,val count: Int, val max_id: Int, val list: List<Entrust> = arrayListOf()) {
    data class Entrust(
        val volume: Volume,
        val age_price: Volume,
        val side: String = "",
        val price: Volume,
        val deal_volume: Volume,
        val created_at: Long = 0,
        val id: Int,
        val label: Label,
        val side_msg: String = "",
        val status: Int

    )

    data class Label(
        val click: Int,
        val title: String = "",
        val go: String = ""
    )

    /**
     * Volume keeps its amount as a string rather than a number, and all three fields default to
     * empty.
     */
    data class Volume(val amount: String = "", val icon: String = "", val title: String = "")
}
