/*
 * Shows the saved withdraw addresses for one coin on one block chain and fetches them again on
 * every resume while a user is logged in. onCreate reads the coin symbol and the chain names from
 * the intent. onResume signs a request built from them, hands the reply to ChainAddressCallback,
 * and then wires the create button, title bar and list adapter to listener objects that each
 * receive this activity. Those outside classes reach the screen through its public fields and the
 * static instance, which onCreate sets and onDestroy clears.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.address.AddressBean
import com.garvarex.exchange.ui.adapter.WithdrawChainAddressAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.ruffian.library.widget.RTextView
import com.timmy.tdialog.TDialog
import app.api.ApiManager
import app.api.SignatureUtil
import app.asset.address.ChainAddressCallback
import app.asset.address.CreateChainAddressClickListener
import app.asset.address.WithdrawAddressBackListener
import app.asset.address.WithdrawAddressItemClick
import app.asset.address.WithdrawAddressLongClick
import app.asset.address.WithdrawAddressTitleListener
import app.util2.AppUtils

class WithdrawChainAddressActivity : NewBaseActivity() {
    //选择模式(提现)
    @JvmField var selectMode = false
    //dialog
    @JvmField var dialog: TDialog? = null

    /**
     * Chain id sent to the server as blockChainName; it stays empty when the intent lacks the
     * extra.
     */
    @JvmField var blockChainName = ""
    /**
     * Chain label used in the title and passed to the adapter.
     */
    var blockChainDisplayName = ""
    @JvmField var symbol = ""
    @JvmField var adapter: WithdrawChainAddressAdapter? = null
    /**
     * Each resume passes this same list object to a newly built adapter.
     */
    @JvmField var addresses: ArrayList<AddressBean.Address> = ArrayList()

    companion object {
        private val TAG = WithdrawChainAddressActivity::class.java.simpleName
        /** The log tag under the name the Java callbacks read. */
        @JvmField val TAG3: String = TAG
        /** The address list on screen now, null when none is open. */
        @JvmField var instance: WithdrawChainAddressActivity? = null
    }

    override fun getStatusBarColor(): Int {
        return R.color.status_bar_white
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Publishes this screen to outside callbacks; a later screen of the same class overwrites
        // it.
        instance = this
        setContentView(R.layout.activity_withdraw_address_list)
        // Missing extras become empty strings, so later code never sees null here.
        symbol = intent.getStringExtra("symbol") ?: ""
        blockChainName = intent.getStringExtra("block_chain_name") ?: ""
        blockChainDisplayName = intent.getStringExtra("block_chain_display_name") ?: ""
    }

    //拦截返回键
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // In select mode, back returns RESULT_OK with an empty intent and finishes. Super still
        // runs afterwards, and other keys, or back outside select mode, fall straight through.
        if (keyCode == KeyEvent.KEYCODE_BACK && selectMode) {
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            this.finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Clears the reference only while it still points here, so a newer screen that already set
        // instance is not wiped.
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // With no logged-in user the fetch is skipped, but the listeners and adapter below are
        // still set up.
        if (AppUtils.isLoggedIn("LoginManager.getInstance()")) {
            showLoading()
            // lazily create the shared ApiManager
            if (ApiManager.instance == null) {
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            val apiManager = ApiManager.instance!!
            val params = apiManager.createParams(false)
            params["blockChainName"] = blockChainName
            params["coin_symbol"] = symbol
            val mainApi = apiManager.mainApi
            // Signing comes after both fields are put, so the map handed to sign already holds
            // them.
            SignatureUtil.sign(params)
            mainApi.getAddressList(apiManager.toRequestBody(params))
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(ChainAddressCallback(this))
        }
        findViewById<RTextView>(R.id.tv_create_address).setOnClickListener(
            CreateChainAddressClickListener(this)
        )
        findViewById<TitleBar>(R.id.title_bar).g(
            WithdrawAddressTitleListener(this)
        )
        // The title is the symbol, a dash, then the chain label; for example, USDT and TRC20 give
        // "USDT - TRC20".
        findViewById<TitleBar>(R.id.title_bar).g.text =
            StringBuilder(symbol).append(" - ").append(blockChainDisplayName)
        findViewById<TitleBar>(R.id.title_bar).g(
            WithdrawAddressBackListener(this)
        )
        // A fresh adapter is built on every resume, each time around the same addresses list.
        adapter = WithdrawChainAddressAdapter(blockChainDisplayName, addresses)
        findViewById<RecyclerView>(R.id.rv_address)?.let {
            it.layoutManager = LinearLayoutManager(this)
        }
        // If the layout has no rv_address view, the method returns here and the adapter is left
        // unbound and without click listeners.
        adapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_address) ?: return)
        findViewById<RecyclerView>(R.id.rv_address)?.adapter = adapter
        adapter?.onItemLongClickListener = WithdrawAddressLongClick(this)
        adapter?.onItemClickListener = WithdrawAddressItemClick(this)
    }

}
