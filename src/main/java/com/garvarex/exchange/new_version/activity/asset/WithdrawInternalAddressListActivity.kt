/*
 * Lists internal withdraw addresses and fetches them again from the wallet API on every resume
 * while a user is logged in. onCreate reads the coin symbol and an optional address type from the
 * intent. The symbol only feeds the title, while the type, when present, filters the request.
 * onResume signs that request, hands the reply to AddressListCallback, and wires the create
 * button, title bar and list to listener objects that each receive this activity. Those classes
 * work through the public fields and the static instance, which onCreate sets and onDestroy
 * clears.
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
import com.garvarex.exchange.bean.WithdrawInternalAddressBean
import com.garvarex.exchange.ui.adapter.WithdrawInternalAddressAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.ruffian.library.widget.RTextView
import com.timmy.tdialog.TDialog
import app.api.ApiManager
import app.api.SignatureUtil
import app.asset.address.AddressLongClickListener
import app.asset.address.AddressListCallback
import app.asset.address.AddressPickClickListener
import app.asset.address.InternalListTitleBarListener
import app.asset.address.WithdrawCreateClickListener
import app.asset.address.WithdrawTitleBarListener
import app.util2.AppUtils

class WithdrawInternalAddressListActivity : NewBaseActivity() {
    //选择模式(提现)
    @JvmField var selectMode = false
    //dialog
    @JvmField var dialog: TDialog? = null

    @JvmField var symbol = ""
    /**
     * Optional filter sent as identifier_type; an empty value means no filter is sent.
     */
    @JvmField var addressType = ""
    /**
     * Each resume passes this same list object to a newly built adapter.
     */
    @JvmField var addressList: ArrayList<WithdrawInternalAddressBean> = ArrayList()
    @JvmField var adapter: WithdrawInternalAddressAdapter? = null

    companion object {
        @JvmField val TAG = WithdrawInternalAddressListActivity::class.java.simpleName
        /** The address list on screen now, null when none is open. */
        @JvmField var instance: WithdrawInternalAddressListActivity? = null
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
        symbol = intent.getStringExtra("symbol") ?: ""
        addressType = intent.getStringExtra("address_type") ?: ""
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
                // The check runs once without the lock and again inside it, so two threads racing
                // here create only one ApiManager.
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            val apiManager = ApiManager.instance!!
            val identifierType = addressType
            val params = apiManager.createParams(false)
            // An empty type leaves identifier_type out of the request instead of sending an empty
            // value.
            if (identifierType.isNotEmpty()) {
                params["identifier_type"] = identifierType
            }
            val walletFiatApi = apiManager.walletFiatApi
            // Signing comes after the optional field is put, so the signed map already holds the
            // final set of fields.
            SignatureUtil.sign(params)
            // Unlike the chain address list, this request carries no coin symbol;
            // AddressListCallback gets this activity to deliver the reply.
            walletFiatApi.getInternalAddressList(apiManager.toRequestBody(params))
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(AddressListCallback(this))
        }
        findViewById<RTextView>(R.id.tv_create_address).setOnClickListener(
            WithdrawCreateClickListener(this)
        )
        findViewById<TitleBar>(R.id.title_bar).g(
            InternalListTitleBarListener(this)
        )
        // The title is the symbol_internal_address format string with the symbol filled in.
        findViewById<TitleBar>(R.id.title_bar).g.text =
            String.format(getString(R.string.symbol_internal_address), symbol)
        findViewById<TitleBar>(R.id.title_bar).g(
            WithdrawTitleBarListener(this)
        )
        // A fresh adapter is built on every resume, each time around the same addressList.
        adapter = WithdrawInternalAddressAdapter(addressList)
        findViewById<RecyclerView>(R.id.rv_address)?.let {
            it.layoutManager = LinearLayoutManager(this)
        }
        // If the layout has no rv_address view, the method returns here and the adapter is left
        // unbound and without click listeners.
        adapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_address) ?: return)
        findViewById<RecyclerView>(R.id.rv_address)?.adapter = adapter
        adapter?.onItemLongClickListener = AddressLongClickListener(this)
        adapter?.onItemClickListener = AddressPickClickListener(this)
    }
}
