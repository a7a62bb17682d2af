/*
 * Shows a searchable list of coin pairs, starting from the saved browsing history. The history and
 * the "like" set are each stored in MMKV as a Base64 string of a serialized LinkedHashMap with
 * string keys. onCreate decodes the history into items and historyCoins, then sets isAdd on every
 * item whose symbol also appears among the liked entries. It then binds the adapter to the
 * RecyclerView with its click, filter and search handlers. isSearchMode comes from the intent's
 * "type" extra and hides the add button, and the delete-history icon wipes the stored history and
 * empties the list.
 */
package com.garvarex.exchange.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.ui.adapter.CoinMapAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.tencent.mmkv.MMKV
import app.exchange.ui.CoinMapDataListener
import app.exchange.ui.CoinMapItemClickListener
import app.exchange.ui.CoinMapSearchWatcher
import app.exchange.ui.KeyboardHideClickListener
import app.util2.AppUtils
import kotlinx.android.synthetic.main.activity_coin_map.*
import java.io.ByteArrayInputStream

class CoinMapActivity : NewBaseActivity() {
    lateinit var context: Context
    private val tag = this.javaClass.simpleName
    var items: ArrayList<CoinMapBean> = ArrayList()
    /** The history pairs as loaded at start, oldest first. */
    var historyCoins: ArrayList<CoinMapBean> = ArrayList()
    /**
     * Built around the initial empty list; onCreate later passes the loaded history through
     * setNewData, and the click, filter and search handlers receive this activity.
     */
    @JvmField val adapter: CoinMapAdapter = CoinMapAdapter(items)
    /**
     * True only when the activity is started with the "type" extra set to "search_coin_map"; it is
     * copied into adapter.hideAddButton.
     */
    var isSearchMode: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.activity_coin_map)

        val hMap1: LinkedHashMap<String, CoinMapBean>
        // A missing or empty "history" value means no saved pairs. Otherwise the string is
        // Base64-decoded and deserialized back into the map.
        val shopItems1 = MMKV.defaultMMKV().decodeString("history", "")
        if (TextUtils.isEmpty(shopItems1))
        {
            hMap1 = LinkedHashMap<String, CoinMapBean>()
        } else {
            val data: ByteArray = Base64.decode(shopItems1, Base64.DEFAULT)
            hMap1 = AppUtils.deserialize(ByteArrayInputStream(data)) as LinkedHashMap<String, CoinMapBean>
        }
        // The history title is shown only when at least one pair is saved.
        if (hMap1.isEmpty()) {
            rl_history_title?.visibility = View.GONE
        } else {
            rl_history_title?.visibility = View.VISIBLE
        }
        // Saving an empty string makes the next read treat the history as empty. The adapter gets
        // a fresh empty list, which leaves items and historyCoins as they are.
        iv_delete_history?.setOnClickListener {
            MMKV.defaultMMKV().encode("history", "")
            rl_history_title?.visibility = View.GONE
            adapter.setNewData(ArrayList<CoinMapBean>())
            adapter.notifyDataSetChanged()
        }
        val hMap: LinkedHashMap<String, CoinMapBean>
        val shopItems = MMKV.defaultMMKV().decodeString("history", "")
        if (TextUtils.isEmpty(shopItems))
        {
            hMap = LinkedHashMap<String, CoinMapBean>()
        } else {
            val data: ByteArray = Base64.decode(shopItems, Base64.DEFAULT)
            hMap = AppUtils.deserialize(ByteArrayInputStream(data)) as LinkedHashMap<String, CoinMapBean>
        }
        // LinkedHashMap keeps the order in which entries were stored, so the list follows that
        // order.
        val list: List<CoinMapBean> = hMap.values.toList()
        // items and historyCoins are separate lists that hold the same bean objects, so isAdd set
        // below is visible through both.
        items = ArrayList(list)
        historyCoins = ArrayList(list)

        StringBuilder("=========").append(items).append("=======").toString()

        val mMap1: LinkedHashMap<String, CoinMapBean>
        val shopPingItems = MMKV.defaultMMKV().decodeString("like", "")
        if (TextUtils.isEmpty(shopPingItems))
        {
            mMap1 = LinkedHashMap<String, CoinMapBean>()
        } else {
            val data: ByteArray = Base64.decode(shopPingItems, Base64.DEFAULT)
            mMap1 = AppUtils.deserialize(ByteArrayInputStream(data)) as LinkedHashMap<String, CoinMapBean>
        }
        // Every history item is compared with every liked entry by symbol, so the cost is the
        // history size times the liked count. A match sets isAdd to true, and nothing here sets it
        // back to false.
        val shopping = mMap1.values
        items.forEach {
            shopping.forEach { shop ->
                if (it.symbol == shop.symbol) {
                    it.isAdd = true
                }
            }
        }

        items.count()
        tv_cancel?.setOnClickListener(KeyboardHideClickListener(this))

        // Any other value, or no extra at all, leaves search mode off.
        if (intent.getStringExtra("type") == "search_coin_map") {
            isSearchMode = true
        }

        rv_coinmap.layoutManager = LinearLayoutManager(context)
        // This replaces the empty list the adapter was constructed with.
        adapter.setNewData(items)
        adapter.onItemClickListener = CoinMapItemClickListener(this)
        adapter.bindToRecyclerView(rv_coinmap)
        adapter.setEmptyView(R.layout.view_empty_nodata)
        rv_coinmap?.adapter = adapter
        adapter.filterListener = CoinMapDataListener(this)
        // Set only after isSearchMode has been read from the intent, so the adapter sees the final
        // value.
        adapter.hideAddButton = isSearchMode

        et_search?.addTextChangedListener(CoinMapSearchWatcher(this))
    }

    override fun isStatusBarTintEnabled(): Boolean = true
}
