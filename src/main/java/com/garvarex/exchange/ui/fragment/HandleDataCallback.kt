/*
 * Parses one raw quote message with Gson off the UI thread. It tags the tick with the symbol taken
 * from the channel name and with the matching favourite coin's display name. Then, on the UI
 * thread, it copies the tick into the displayed row for that symbol and refreshes the row.
 */
package com.garvarex.exchange.ui.fragment

import com.google.gson.Gson
import com.garvarex.exchange.bean.QuotesData
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class HandleDataCallback(private val fragment: LikesFragment, private val rawData: String) : (AnkoAsyncContext<LikesFragment>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<LikesFragment>) {
        val inst = Gson()
        val map = inst.fromJson(rawData, QuotesData::class.java)
        val newChannel = map.channel.split("_")
        // The symbol is the second underscore-separated part of the channel, so "a_b_c" gives "b".
        // A channel with no underscore throws here.
        val mSymbol = newChannel[1]
        map.tick.symbol = mSymbol
        for (coin in fragment.coinBeans) {
            if (mSymbol == coin.symbol) {
                // The loop does not stop at the first match, so the last coin with this symbol
                // supplies the name.
                map.tick.name = coin.name
            }
        }
        // The list is read and its ticks updated on the UI thread, where the list is rebuilt.
        receiver.uiThread {
            for (mTick in fragment.detailTicks) {
                if (mTick.symbol == map.tick.symbol) {
                    if (mTick != map.tick) {//如果刚取到的这个数据和上次的一样,就不用更新 Tick数据了
                        mTick.updateTick(map.tick)
                        fragment.adapter.notifyItemChanged(fragment.detailTicks.indexOf(map.tick))
                    }
                }
            }
        }
    }
}
