package com.garvarex.exchange.ui.new_ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.market.coin.CoinMarketCache
import app.ui.main.listeners.CoinItemClickListener
import app.ui.main.listeners.CoinListCallback
import app.ui.main.listeners.CoinSearchWatcher
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.coin.CoinBean
import com.garvarex.exchange.ui.adapter.SelectCoinAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

/**
 * Coin picker returning "selected_coin" (empty for "all coins") and "selected_id" (the tapped
 * position) as the result. With showAll the first row stands for all coins; the "OTC_TYPE" coin
 * type lists the OTC coins only, any other type every coin.
 */
class CoinActivity : NewBaseActivity() {

    @JvmField val simpleName: String = CoinActivity::class.java.simpleName
    @JvmField var showAll = false
    /** The rows as shown (the filter's result replaces them). */
    @JvmField var coinList: List<CoinBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin)
        showAll = intent.getBooleanExtra(KEY_SHOW_ALL, false)
        val symbol = intent.getStringExtra(KEY_SYMBOL) ?: ""
        val selectedId = intent.getIntExtra(KEY_SELECTED_ID, 0)
        val coinType = intent.getStringExtra(KEY_COIN_TYPE) ?: ""

        val coins = ArrayList<CoinBean>()
        if (showAll) {
            coins.add(CoinBean(name = getString(R.string.all)))
        }
        coins.addAll(if (coinType == "OTC_TYPE") CoinMarketCache.lookup.otcCoins
                     else CoinMarketCache.lookup.getAllCoins().values.sortedBy { it.sort })
        // The coin shown as chosen: the named one, else (no name) the row of the given id.
        coins.forEachIndexed { i, coin ->
            coin.isSelected = if (symbol.isNotEmpty()) coin.name == symbol && !(showAll && i == 0) else i == selectedId && showAll
        }
        coinList = coins

        val adapter = SelectCoinAdapter(coins, 0)
        val listCallback = CoinListCallback(this, adapter)
        adapter.filterListener = SelectCoinAdapter.OnFilterResultListener { result ->
            coinList = result ?: ArrayList()
            listCallback.onFilterResult(result)
        }
        findViewById<RecyclerView>(R.id.recycler_view)?.let {
            it.layoutManager = LinearLayoutManager(this)
            adapter.bindToRecyclerView(it)
        }
        adapter.setOnItemClickListener(CoinItemClickListener(this))

        findViewById<EditText>(R.id.et_search)?.apply {
            visibility = if (intent.getBooleanExtra(KEY_SHOW_SEARCH, false)) View.VISIBLE else View.GONE
            addTextChangedListener(CoinSearchWatcher(this@CoinActivity, adapter))
        }
        findViewById<View>(R.id.tv_cancel)?.setOnClickListener { finish() }
    }

    companion object {
        @JvmField val instance: Companion = this
        @JvmField val companion: Companion = this

        const val REQUEST_CODE = 0x1e1
        private const val KEY_SYMBOL = "symbol"
        private const val KEY_SHOW_ALL = "show_all"
        private const val KEY_SELECTED_ID = "selected_id"
        private const val KEY_SHOW_SEARCH = "show_search"
        private const val KEY_COIN_TYPE = "coin_type"

        /** Opens the picker for a result (REQUEST_CODE) to the given activity. */
        fun start(activity: Activity, symbol: String, showAll: Boolean, selectedId: Int, showSearch: Boolean, coinType: String) {
            val intent = Intent(activity, CoinActivity::class.java)
            intent.putExtra(KEY_SYMBOL, symbol)
            intent.putExtra(KEY_SHOW_ALL, showAll)
            intent.putExtra(KEY_SELECTED_ID, selectedId)
            intent.putExtra(KEY_SHOW_SEARCH, showSearch)
            intent.putExtra(KEY_COIN_TYPE, coinType)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
