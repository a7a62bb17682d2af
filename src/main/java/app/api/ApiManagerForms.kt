package app.api

import p2.a.a.b.n

/**
 * The legacy P2P order forms' Kotlin calls on ApiManager (they name optional arguments, which only
 * a Kotlin declaration takes); ApiManager extends this class.
 */
abstract class ApiManagerForms {

    /** Places a buy order by coin volume (v4/otc/buy_order_save); [payNo] is the chosen payee method, which the server does not take. */
    @Suppress("UNUSED_PARAMETER")
    fun placeOrder(advertId: String, volume: String, price: String, totalPrice: String, payNo: String? = null): n<*> =
        ApiManager.saveBuyOrder(this as ApiManager, advertId, volume, price, totalPrice, "", "volume", 0)

    /** Places a sell order by coin volume (v4/otc/sell_order_save) with the seller's [memo]. */
    fun placeSellOrder(advertId: String, volume: String, price: String, totalPrice: String, memo: String? = null): n<*> =
        ApiManager.saveSellOrder(this as ApiManager, advertId, volume, price, totalPrice, memo ?: "", "volume", 0)
}
