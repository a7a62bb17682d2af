/*
 * Shows the deposit address for one coin on one blockchain network. Loading runs as a chain:
 * onCreate, or a coin picked in SelectCoinActivity, calls loadNetworks. Its success handler fills
 * networkList and selectedNetwork and then calls loadDepositAddress, whose response goes to
 * RechargeCallback. showAddressInfo writes an address and a QR code into the views. selectedCoin,
 * networkList and selectedNetwork are the state these steps share, and every network change clears
 * the shown address before a new request.
 */
package com.garvarex.exchange.new_version.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.JsonObject
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.BlockChainNetworkBean
import com.garvarex.exchange.new_version.activity.asset.WithDrawDepositRecordActivity
import com.garvarex.exchange.ui.activity.InnerBrowserActivity
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import app.click.RechargeCallback
import app.click.SaveImageClickListener
import unnamed.RechargeClickListener
import app.verify.dialog.ExchangeDialogs
import app.leverage.SnackbarHelper
import app.market.coin.CoinMarketCache
import app.api.ApiManager
import app.network.gson.BaseObserver
import app.common.CommonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

/**
 * The activity is its own click listener: onCreate registers it on seven views, and onClick
 * dispatches by view id.
 */
class RechargeActivity : NewBaseActivity() , View.OnClickListener{

    companion object {

        /**
         * Shows the progress dialog, then requests the address for symbol on chain. The request
         * runs on the IO scheduler, and its result is delivered on the main thread to
         * RechargeCallback. chain is "" when no network is selected.
         */
        fun loadDepositAddress(activity: RechargeActivity, symbol: String, chain: String) {
            activity.showProgressDialog()
            // Creates the shared ApiManager lazily with double-checked locking, so concurrent
            // callers build at most one instance; loadNetworks uses the same guard.
            if (ApiManager.instance == null) {
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            ApiManager.instance!!.getWalletAddressInfo(symbol, chain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RechargeCallback(activity))
        }

        @JvmStatic
        fun showAddressInfo(activity: RechargeActivity, info: JsonObject) {
            // The coin label is refreshed from selectedCoin on every address response.
            activity.findViewById<TextView>(R.id.tv_select_coin)?.text = String.format(
                activity.getString(R.string.deposit_coin), activity.selectedCoin
            )
            // Reparsed with org.json so that getString can be used; getString throws when
            // addressStr or addressQRCode is missing from the response.
            val jsonObject = JSONObject(info.toString())
            val addressStr = jsonObject.getString("addressStr")
            if (TextUtils.isEmpty(addressStr)) {
                activity.findViewById<TextView>(R.id.tv_recharge_address)?.text = "---"
            } else {
                // Only the text before the first underscore is displayed, e.g. "abc_123" shows
                // "abc", while a value without an underscore is shown whole. The copy button is
                // wired only when an address exists.
                val addressSplit = addressStr.split("_")
                activity.findViewById<TextView>(R.id.tv_recharge_address)?.text = addressSplit[0]
                activity.findViewById<RTextView>(R.id.stv_copy_address)
                    ?.setOnClickListener(RechargeClickListener(0, activity))
            }
            val addressQrCode = jsonObject.getString("addressQRCode")
            // With no QR data the image is made INVISIBLE, so it still keeps its space in the
            // layout, and the save button gets a RechargeClickListener built with 1 instead of the
            // image saver.
            if (TextUtils.isEmpty(addressQrCode)) {
                activity.findViewById<ImageView>(R.id.iv_address_qr_code)?.visibility =
                    View.INVISIBLE
                activity.findViewById<RTextView>(R.id.stv_save_qrcode)
                    ?.setOnClickListener(RechargeClickListener(1, activity))
            } else {
                activity.findViewById<ImageView>(R.id.iv_address_qr_code)?.visibility = View.VISIBLE
                // The QR value must contain a comma: the second comma-separated piece is used both
                // to draw the code and to save it. Without a comma, index 1 does not exist.
                val addressSplit = addressQrCode.split(",")
                val imageData = addressSplit[1]
                activity.findViewById<ImageView>(R.id.iv_address_qr_code)
                    ?.setImageBitmap(CommonUtils.createQrCode(imageData))
                activity.findViewById<RTextView>(R.id.stv_save_qrcode)
                    ?.setOnClickListener(SaveImageClickListener(activity, imageData))
            }
        }

        /**
         * Opens the page with the coin symbol in the RECHARGE_SYMBOL extra; a null symbol becomes
         * "" in onCreate.
         */
        fun start(context: Context, recharge_SYMBOL: String?) {
            val intent = Intent()
            intent.setClass(context, RechargeActivity::class.java)
            intent.putExtra("RECHARGE_SYMBOL", recharge_SYMBOL)
            context.startActivity(intent)
        }
    }

    val tag = RechargeActivity::class.java.simpleName

    /**
     * Replaced on each successful loadNetworks and offered to the network picker as it stands.
     */
    var networkList: MutableList<BlockChainNetworkBean> = ArrayList()

    /**
     * The coin whose address is shown; it is set from the launch extra and from SelectCoinActivity
     * results.
     */
    var selectedCoin: String = ""

    /**
     * Null when the coin has no networks; its chain, or "" when null, is sent with every address
     * request.
     */
    var selectedNetwork: BlockChainNetworkBean? = null

    override fun getStatusBarColor(): Int =  R.color.color_new_field_bg

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge)
        // A missing extra gives "", which is still passed to loadNetworks below.
        selectedCoin = this.intent?.getStringExtra("RECHARGE_SYMBOL") ?: ""
        val titleBarView = findViewById<TitleBar>(R.id.title_bar)
        titleBarView.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(bar: TitleBar?) {
                this@RechargeActivity.finish()
            }
        })

        findViewById<ImageView>(R.id.iv_deposit_record).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_new_user_guide).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_select_coin)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title_deposit_network).setOnClickListener(this)
        findViewById<RTextView>(R.id.tv_select_network).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_deposit_guide_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_deposit_guide).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_deposit_guide)
            .run {
                val spanUtils = SpanUtils(findViewById<TextView>(R.id.tv_deposit_guide))
                spanUtils.a(getString(R.string.n_deposit_guide_tip_one))
                // separator between the two guide texts
                spanUtils.b()
                spanUtils.K = 0
                spanUtils.b = " "
                spanUtils.a(getString(R.string.n_deposit_guide_tip_two))
                spanUtils.n = true
                spanUtils.c()
            }

        // Starts the load chain for the launch coin; the address request is made only after the
        // networks arrive.
        loadNetworks(selectedCoin)
    }

    /**
     * Fetches the networks of symbol, picks one, then requests its address. On an error code it
     * only closes the dialog and shows the message.
     */
    fun loadNetworks(symbol: String) {
        showProgressDialog()
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        ApiManager.instance!!.getBlockChainNetworks(symbol)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    // Unchecked cast, and a null list becomes an empty networkList below. A
                    // response that arrives after the page is finishing or destroyed is dropped
                    // before any view is touched.
                    val list = data as List<BlockChainNetworkBean>?
                    if (isFinishing || isDestroyed) return
                    dismissProgressDialog()
                    networkList = list?.toMutableList() ?: ArrayList()
                    // An empty list clears selectedNetwork, so the load below uses chain "" rather
                    // than the previous coin's network.
                    if (networkList.size < 2) {
                        // A single network is chosen silently; the picker dialog is shown only for
                        // two or more.
                        selectedNetwork = networkList.firstOrNull()
                    } else {
                        // Prefers the entry with isDefault == 2, else the first. Example: with
                        // three networks where the second has isDefault 2, the second is chosen
                        // and its address loads at once below while the picker is open; picking
                        // another clears it and reloads.
                        selectedNetwork = list?.firstOrNull { it.isDefault == 2 }
                        if (selectedNetwork == null) {
                            selectedNetwork = networkList[0]
                        }
                        // Each pick updates the labels, clears the old address and requests the
                        // address for the new chain.
                        ExchangeDialogs.showSelectNetworkDialog(
                            this@RechargeActivity,
                            "deposit",
                            networkList
                        ) { network ->
                            selectedNetwork = network
                            findViewById<RTextView>(R.id.tv_select_network)?.text = selectedNetwork?.displayName
                            findViewById<TextView>(R.id.tv_qr_code_tip)?.text =
                                String.format(getString(R.string.deposit_qr_code_tip), selectedNetwork?.displayName)
                            clearAddress()
                            loadDepositAddress(
                                this@RechargeActivity,
                                selectedCoin,
                                selectedNetwork?.chain ?: "",
                            )
                        }
                    }
                    // Runs for every list size, so the default network's address is requested even
                    // while the picker dialog is still waiting.
                    findViewById<RTextView>(R.id.tv_select_network)?.text = selectedNetwork?.displayName
                    findViewById<TextView>(R.id.tv_qr_code_tip)?.text =
                        String.format(getString(R.string.deposit_qr_code_tip), selectedNetwork?.displayName)
                    loadDepositAddress(
                        this@RechargeActivity,
                        selectedCoin,
                        selectedNetwork?.chain ?: "",
                    )
                }

                // super handles the code first; then the dialog is closed and msg is shown in a
                // snackbar on the window's decor view.
                override fun handleErrorCode(code: Int, msg: String?) {
                    super.handleErrorCode(code, msg)
                    dismissProgressDialog()
                    SnackbarHelper.showSnackbar(window?.decorView, msg, false)
                }
            })
    }

    /**
     * Reacts to any returned Intent, whatever its request code; SelectCoinActivity.returnResult
     * supplies selected_coin. Without that extra the coin becomes the recharge_action_selectCoin
     * string. Example: selected_coin "ETH" sets the label, clears the old address and reloads
     * networks for ETH.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            selectedCoin = data.getStringExtra("selected_coin") ?: getString(R.string.recharge_action_selectCoin)
            findViewById<TextView>(R.id.tv_select_coin)?.text =
                String.format(getString(R.string.deposit_coin), selectedCoin)
            clearAddress()
            loadNetworks(selectedCoin)
        }
    }

    /**
     * Blanks the QR image and the address text so the previous address does not stay visible while
     * the next request runs.
     */
    fun clearAddress() {
        findViewById<ImageView>(R.id.iv_address_qr_code).setImageBitmap(null)
        findViewById<TextView>(R.id.tv_recharge_address).run {
            text = ""
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The guide URL is read from CoinMarketCache.store under deposit_withdraw_guide_url;
            // when it is empty the click does nothing.
            R.id.iv_new_user_guide, R.id.tv_deposit_guide -> {
                CoinMarketCache.get()
                val deposit_withdraw_guide_url = CoinMarketCache.store.getString("deposit_withdraw_guide_url", "") ?: ""
                if (deposit_withdraw_guide_url.isNotEmpty()) {
                    InnerBrowserActivity.start(
                        this@RechargeActivity,
                        "",
                        deposit_withdraw_guide_url

                    )
                }
            }
            R.id.iv_deposit_guide_close -> {
                // Hides the guide banner for this page instance only; nothing is stored, so it
                // shows again on the next launch.
                findViewById<RLinearLayout>(R.id.ll_deposit_guide_close).visibility = View.GONE
            }
            R.id.iv_deposit_record -> {
                val intent = Intent()
                intent.setClass(this@RechargeActivity, WithDrawDepositRecordActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_select_coin -> {
                val intent = Intent(this@RechargeActivity, SelectCoinActivity::class.java)
                intent.putExtra("COIN_TYPE", "recharge")
                intent.putExtra("key_page_source", "from_page_recharge")
                // 0x141 is the same request code that SelectCoinActivity.start uses; the pick
                // comes back through onActivityResult.
                startActivityForResult(intent, 0x141)
            }
            R.id.tv_select_network -> {
                // Reuses the current networkList without reloading it.
                ExchangeDialogs.showSelectNetworkDialog(
                    this@RechargeActivity,
                    "deposit",
                    networkList
                ) { network ->
                    selectedNetwork = network
                    findViewById<RTextView>(R.id.tv_select_network)?.text = selectedNetwork?.displayName
                    findViewById<TextView>(R.id.tv_qr_code_tip)?.text =
                        String.format(getString(R.string.deposit_qr_code_tip), selectedNetwork?.displayName)
                    clearAddress()
                    loadDepositAddress(
                        this@RechargeActivity,
                        selectedCoin,
                        selectedNetwork?.chain ?: "",
                    )
                }
            }
            R.id.tv_title_deposit_network -> {
                ExchangeDialogs.showMessageDialog(
                    this,
                    getString(R.string.what_is_network),
                    getString(R.string.what_is_network_tip)
                )
            }
        }
    }
}
