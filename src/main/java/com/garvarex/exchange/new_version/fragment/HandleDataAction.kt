package com.garvarex.exchange.new_version.fragment

import com.google.gson.Gson
import com.garvarex.exchange.bean.QuotesData
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

// Parses a pushed quote and refreshes the matching tick row on the UI thread
class HandleDataAction(private val fragment: MarketTrendFragment, private val dataJson: String) : (AnkoAsyncContext<MarketTrendFragment>) -> Unit {
    override fun invoke(weakHolder: AnkoAsyncContext<MarketTrendFragment>) {
        val data = Gson().fromJson(this.dataJson, QuotesData::class.java)
        // Needs at least one "_" in channel, and takes the second segment as the symbol.
        val splited =
            data.channel.split("_")
        val cName = splited[1]
        data.tick.symbol = cName

        val coinSymbol = fragment.marketName
        val startIndex = cName.indexOf(coinSymbol.toLowerCase())
        // With marketName "btc" and symbol "ethbtc", startIndex is 3 and the name becomes
        // "ETH/BTC". An index of 0 or -1 skips the update.
        if (startIndex > 0) {
            data.tick.name = "${cName.substring(0, startIndex).toUpperCase()}/${fragment.marketName.toUpperCase()}"

            // The list is read and its ticks updated on the UI thread, where the list is rebuilt.
            weakHolder.uiThread {
                for (tick in fragment.ticks) {
                    if (tick.symbol == data.tick.symbol) {
                        if (tick != data.tick) {
                            tick.updateTick(data.tick)
                            // The adapter shows adapterTicks, whose order the sort columns change.
                            val position = fragment.adapterTicks.indexOf(data.tick)
                            if (position >= 0) fragment.adapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

}
