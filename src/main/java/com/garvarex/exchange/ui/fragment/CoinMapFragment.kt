/*
 * Lists the coin pairs a user can switch to, either those of one base market or the user's
 * favourites. onCreate reads the market name and current coin from the arguments.
 * onActivityCreated runs after onCreateView has inflated the layout. It builds the list, marks the
 * bean whose symbol equals the current coin as selected, and binds the list to
 * ChangeCoinMapAdapter. The click listener receives the same list instance the adapter shows.
 */
package com.garvarex.exchange.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coin.select.CoinMapItemClickListener
import app.market.coin.CoinMarketCache
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.ui.adapter.ChangeCoinMapAdapter
import com.tencent.mmkv.MMKV
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream

class CoinMapFragment : Fragment() {

    var marketName: String? = null
    var curCoin: String? = null
    val TAG = CoinMapFragment::class.java.simpleName

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var coinMapData: ArrayList<CoinMapBean>?
        coinMapData = ArrayList()
        // A market name equal to the localized favourites label selects the MMKV branch. Any other
        // name, including null, goes to the cache, where the !! requires the argument to be set.
        if (marketName != getString(R.string.self_selected_text)) {
            val ltemp = CoinMarketCache.getCoinMapsByBase(marketName!!)

            if (!ltemp.isEmpty()) {
                for (coinMapBean in ltemp) {
                    val symbol = coinMapBean.getSymbol()
                    if (symbol == curCoin) {
                        coinMapBean.setSelected(true)
                    }
                    coinMapData.add(coinMapBean)
                }
            }

        } else {
            // Favourites are stored as a serialized map in MMKV
            val mmkv = MMKV.defaultMMKV()
            // A missing or empty "like" entry gives an empty map, so the list shows the empty
            // view.
            val like = mmkv.decodeString("like", "")
            var linkedHashMap: LinkedHashMap<String, CoinMapBean>?
            linkedHashMap = if (TextUtils.isEmpty(like)) {
                LinkedHashMap()
            } else {
                // Non-empty text must be Base64 of a Java-serialized LinkedHashMap; otherwise
                // decoding or deserializing throws here.
                val serializable = Base64.decode(like, Base64.DEFAULT)
                val inputStream = ByteArrayInputStream(serializable)
                ObjectInputStream(inputStream).readObject() as LinkedHashMap<String, CoinMapBean>
            }
            // The values keep the map's insertion order, so favourites appear in the order they
            // were stored.
            coinMapData = ArrayList(linkedHashMap!!.values)
            for (coinMapBean in coinMapData) {
                val symbol = coinMapBean.getSymbol()
                if (symbol == curCoin) {
                    coinMapBean.setSelected(true)
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_coinmap).layoutManager =
            LinearLayoutManager(context)
        val adapter = ChangeCoinMapAdapter(coinMapData)
        adapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_coinmap))
        // setEmptyView with a layout id inflates into the bound RecyclerView, so it must come
        // after bindToRecyclerView.
        adapter.setEmptyView(R.layout.view_coin_map_empty)
        requireView().findViewById<RecyclerView>(R.id.rv_coinmap).adapter = adapter
        adapter.setOnItemClickListener(CoinMapItemClickListener(this, coinMapData));
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val argument = arguments
        if (argument != null) {
            marketName = argument.getString("cur_market_name")
            curCoin = argument.getString("cur_coin")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coin_map, container, false)
    }
}
