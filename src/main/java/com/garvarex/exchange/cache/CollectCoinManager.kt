/*
 * Forwards favourite and history calls to CoinListStore and keeps no state of its own. isLike
 * picks which list each add or remove touches.
 */
package com.garvarex.exchange.cache

import app.market.coin.CoinListStore

/**
 * The user's favourite pairs (the "like" list kept by [CoinListStore]); with isLike false the same
 * calls work on the browsing "history" list.
 */
object CollectCoinManager {
    /**
     * Exposes the object itself as a static field, so Java callers can write
     * CollectCoinManager.instance.
     */
    @JvmField
    val instance: CollectCoinManager = this

    /** Whether [symbol] ("btcusdt") is among the favourites. */
    fun isCollected(symbol: String): Boolean = CoinListStore.isLiked(symbol)

    /** Adds [symbol] to the favourites (isLike) or to the history. */
    fun addCollect(symbol: String, isLike: Boolean) = CoinListStore.addSymbol(symbol, isLike)

    /** Removes [symbol] from the favourites (isLike) or from the history. */
    fun removeCollect(symbol: String, isLike: Boolean) = CoinListStore.removeSymbol(symbol, isLike)
}
