/*
 * Lets the user pick a coin and sends the choice back to the page that launched it for a result.
 * Launch extras set coinType and pageSource, and onCreate requests account info and hands it to
 * SelectCoinCallback. Search history read from MMKV is drawn as clickable chips. Each chip click
 * ends in returnResult, which echoes pageSource back so the caller can tell which page the pick
 * came from.
 */
package com.garvarex.exchange.new_version.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.flexbox.FlexboxLayout
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fund.FundCoinInfoBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RTextView
import com.tencent.mmkv.MMKV
import app.click.SelectCoinCallback
import app.api.ApiManager
import app.util.MmkvStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SelectCoinActivity : NewBaseActivity(){

    companion object {
        @JvmStatic
        fun start(context: Context, fragment: Fragment, coinType: String, pageSource: String) {
            val intent = Intent(context, SelectCoinActivity::class.java)
            intent.putExtra("COIN_TYPE", coinType)
            intent.putExtra("key_page_source", pageSource)
            fragment.startActivityForResult(intent, 0x141)
        }

        @JvmStatic
        fun returnResult(activity: SelectCoinActivity, coinName: String?, coinLogo: String?) {
            val intent = Intent()
            intent.putExtra("selected_coin", coinName)
            intent.putExtra("selected_coin_logo_url", coinLogo)
            intent.putExtra("key_page_source", activity.pageSource)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    @JvmField val tag = SelectCoinActivity::class.java.simpleName

    /**
     * Searched by coinName when the history chips are built.
     */
    @JvmField var allCoins: ArrayList<FundCoinInfoBean> = ArrayList()
    @JvmField var hotCoins: ArrayList<FundCoinInfoBean> = ArrayList()
    @JvmField var searchResults: ArrayList<FundCoinInfoBean> = ArrayList()
    @JvmField var historyCoins: ArrayList<FundCoinInfoBean> = ArrayList()
    var pageSource: String = ""
    @JvmField var coinType: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_coin)
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { finish() }
        if (intent != null) {
            // Missing extras become "", and pageSource is echoed back in every result.
            coinType = intent.getStringExtra("COIN_TYPE") ?: ""
            pageSource = intent.getStringExtra("key_page_source") ?: ""
        }
        showProgressDialog()
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        // The account response goes to SelectCoinCallback; nothing else in this class starts a
        // load.
        ApiManager.instance!!.getAccountInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SelectCoinCallback(this@SelectCoinActivity))
    }

    fun loadSearchHistory(): List<String> {
        // Opens the shared MMKV store on first use, in multi-process mode.
        if (MmkvStore.mmkv == null) {
            MmkvStore.mmkv = MMKV.mmkvWithID("com.garvarex.exchange_mmkv", MMKV.MULTI_PROCESS_MODE)
        }
        val searchHistory = MmkvStore.mmkv!!.getString("key_coin_search_history", "") ?: ""
        // History is stored as a JSON array of coin names, e.g. ["BTC","ETH"] gives the list BTC,
        // ETH; an empty string gives an empty list.
        return if (searchHistory.isEmpty()) ArrayList() else GsonUtils.fromJson<List<String>>(searchHistory, GsonUtils.getListType(String::class.java)).toMutableList()
    }

    fun showSearchHistory(historyList: List<String>) {
        if (historyList.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.rl_history_search).visibility = View.VISIBLE
            // Old chips are removed first so that repeated calls do not stack duplicates.
            findViewById<FlexboxLayout>(R.id.fbl_history_search).removeAllViews()
            historyList.forEach {
                val inflater = LayoutInflater.from(this@SelectCoinActivity)
                val view = inflater.inflate(R.layout.item_search_coin_history_hot, null)
                val itemView = view.findViewById<RTextView>(R.id.rtv_search_coin_history_hot)
                itemView.text = it
                findViewById<FlexboxLayout>(R.id.fbl_history_search).addView(view)
                // The coin is resolved when the chip is built, not when it is clicked, so allCoins
                // must already be filled. A name that is not found gives a blank FundCoinInfoBean,
                // whose fields are returned as they are.
                val coin = allCoins.firstOrNull { coin ->
                    coin.coinName == it
                } ?: FundCoinInfoBean()
                itemView.setOnClickListener {
                    // Hides the keyboard before returnResult finishes the activity.
                    KeyboardUtils.hideSoftInput(findViewById<REditText>(R.id.et_search))
                    returnResult(this@SelectCoinActivity, coin.coinName, coin.coinLogo)
                }
            }
        } else {
            // An empty history hides the whole history section.
            findViewById<RelativeLayout>(R.id.rl_history_search).visibility = View.GONE
        }
    }
}
