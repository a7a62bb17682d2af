/*
 * Makes its single instance when the companion is initialised, and the private constructor blocks
 * any other.
 */
package com.garvarex.exchange.observer.quotes

/** The one shared observer of a pair's quote details; screens take it through getQuotesDetailObserver(). */
class QuotesDetailObserver private constructor() {
    companion object {
        private val shared = QuotesDetailObserver()

        @JvmStatic
        fun getQuotesDetailObserver(): QuotesDetailObserver = shared
    }
}
