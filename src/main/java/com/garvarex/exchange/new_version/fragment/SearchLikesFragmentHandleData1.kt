package com.garvarex.exchange.new_version.fragment

import com.google.gson.Gson
import com.garvarex.exchange.bean.QuotesData
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Parses one socket message in a background block. Updating the ticks and notifying the adapter
 * run on the UI thread.
 */
class SearchLikesFragmentHandleData1(
    private val fragment : SearchLikesFragment,
    private val data : String,
) : Function1<AnkoAsyncContext<SearchLikesFragment>, Unit> {
    override fun invoke(weakRef: AnkoAsyncContext<SearchLikesFragment>) {
        val quotesData = Gson().fromJson(data, QuotesData::class.java)

        // the symbol is the second part of the channel name
        val symbol = quotesData.channel.split("_")[1]
        quotesData.tick.symbol = symbol

        // If several coins match, the last one's name wins.
        for (coin in fragment.coinMapList) {
            if (symbol == coin.symbol) {
                quotesData.tick.name = coin.name
            }
        }

        // The list is read and its ticks updated on the UI thread, where the list is rebuilt.
        weakRef.uiThread {
            for (tick in fragment.tickList) {
                if (tick.symbol == quotesData.tick.symbol) {
                    // An identical tick needs no redraw.
                    if (tick == quotesData.tick) {
                        continue
                    }

                    tick.updateTick(quotesData.tick)
                    fragment.adapter.notifyItemChanged(fragment.tickList.indexOf(quotesData.tick))
                }
            }
        }
    }
}
