/*
 * Hands every successful reply, null included, to one PublicInfoCallback created with this
 * observer. Failures keep BaseObserver's handling, because only onSuccess is overridden.
 */
package app.market.coin

import app.network.gson.BaseObserver

/**
 * Receives the public/index reply CoinMarketCache asks for when it is created and stores it the way
 * PublicInfoCallback does (coin list, markets, feature flags, logos in the public_info store).
 */
class PublicInfoObserver : BaseObserver<Any?>() {
    private val store = PublicInfoCallback()

    override fun onSuccess(t: Any?) {
        store.onSuccess(t)
    }
}
