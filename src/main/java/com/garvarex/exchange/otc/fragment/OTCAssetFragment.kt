/*
 * Asset screen whose mode comes from the "param_index" argument: "contract", "bibao", "bibi" or
 * "fabi". The mode decides which header controls are visible and which requests start on resume.
 * Each onResume reads the persisted hide-small-assets flag and empties every list. If the user is
 * logged in, it then starts the request or requests for the mode. Each request runs off the main
 * thread, and its callback gets the fragment on the main thread. The callbacks, click listeners
 * and search watcher all receive this fragment, and its lists and adapters are public @JvmField
 * fields they can reach.
 */
package com.garvarex.exchange.otc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.garvarex.exchange.R
import com.garvarex.exchange.bean.DepositAssetBean
import com.garvarex.exchange.bean.OTCAssetBean
import com.garvarex.exchange.bean.fund.AccountFundCoinMapBean
import com.garvarex.exchange.otc.adapter.OTCAssetAdapter
import com.garvarex.exchange.otc.adapter.OTCFundAdapter
import com.garvarex.exchange.treaty.adapter.ContractAssterAdapter
import com.garvarex.exchange.treaty.adapter.HoldContractAssterAdapter
import com.garvarex.exchange.ui.adapter.AssetBibaoAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

import app.market.coin.SymbolsCache
import app.market.coin.LoginManager
import app.api.ApiManager
import app.util.MmkvStore
import app.otc.asset.callback.FundAccountCallback
import app.otc.asset.callback.OtcAssetCallback
import app.otc.asset.callback.DepositAssetCallback
import app.otc.asset.callback.ContractListCallback
import app.otc.asset.callback.HoldContractCallback
import app.otc.asset.callback.AssetSearchWatcher

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import unnamed.OtcAssetClickListener

/**
 * A simple [Fragment] subclass.
 */
class OTCAssetFragment : Fragment() {
    /**
     * Stays null when the fragment has no arguments or no "param_index". A null value falls to the
     * else branch in both when blocks, so nothing is hidden beyond the trust-record layout and no
     * request starts.
     */
    @JvmField var assetType: String? = null
    /**
     * Reloaded from MmkvStore on every resume, which means a value set in memory is overwritten by
     * the stored preference.
     */
    @JvmField var hideLittleAssets = false

    /**
     * The click listener codes 0, 1 and 2 tell OtcAssetClickListener which control was clicked.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_trust_record)
            .setOnClickListener(OtcAssetClickListener(0, this))


        requireView().findViewById<CheckBox>(R.id.fragment_my_asset_order_hide)
            .setOnClickListener(OtcAssetClickListener(1, this))

        requireView().findViewById<TextView>(R.id.fragment_my_asset_order_manager)
            .setOnClickListener(OtcAssetClickListener(2, this))

        // The search watcher is attached in every mode, including "contract" where the search
        // layout is then hidden.
        requireView().findViewById<EditText>(R.id.et_search)
            .addTextChangedListener(AssetSearchWatcher(this))

        // For example, "contract" hides the order row and search bar but shows the trust-record
        // row. "bibao" uses INVISIBLE, so the order-manager text and its line keep their space in
        // the layout.
        when (assetType) {
            "contract"-> {
                requireView().findViewById<RelativeLayout>(R.id.fragment_my_asset_order_layout).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.et_search_layout).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.ll_trust_record_layout).visibility = View.VISIBLE
            }
            "bibao"-> {
                requireView().findViewById<View>(R.id.fragment_my_asset_order_manager_line).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.fragment_my_asset_order_manager).visibility = View.INVISIBLE
                requireView().findViewById<RelativeLayout>(R.id.ll_trust_record_layout).visibility = View.GONE
            }
            else -> {
                requireView().findViewById<RelativeLayout>(R.id.ll_trust_record_layout).visibility = View.GONE
            }
        }


    }

    /**
     * None of these adapters is created in this class, so each stays null until other code assigns
     * it.
     */
    @JvmField var assetAdapter: OTCAssetAdapter? = null
    @JvmField var fundAdapter: OTCFundAdapter? = null
    @JvmField var bibaoAdapter: AssetBibaoAdapter? = null
    @JvmField var contractAdapter: ContractAssterAdapter? = null
    @JvmField var holdContractAdapter: HoldContractAssterAdapter? = null

    /**
     * Each list is created once per fragment instance and reused across resumes. onResume empties
     * them before new requests, so results from one visit do not pile onto the next.
     */
    @JvmField var coinMaps = ArrayList<OTCAssetBean.CoinMap>()
    @JvmField var allCoinMaps = ArrayList<OTCAssetBean.CoinMap>()
    @JvmField var fundCoins = ArrayList<AccountFundCoinMapBean>()
    @JvmField var filteredFundCoins = ArrayList<AccountFundCoinMapBean>()
    @JvmField var depositCoins = ArrayList<DepositAssetBean.DepositCoinMap>()
    @JvmField var filteredDepositCoins = ArrayList<DepositAssetBean.DepositCoinMap>()
    @JvmField var otcCoins = ArrayList<OTCAssetBean.CoinMap>()
    @JvmField var allDepositCoins = ArrayList<DepositAssetBean.DepositCoinMap>()
    @JvmField var allFundCoins = ArrayList<AccountFundCoinMapBean>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only "param_index" is kept; "param1" and "param2" are read and discarded.
        arguments?.let {
            it.getString("param1")
            assetType = it.getString("param_index")
            it.getInt("param2")
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_otc_asset, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This creates the SymbolsCache singleton on first use, before anything else in onResume
        // runs.
        if (SymbolsCache.instance == null) {
            SymbolsCache.instance = SymbolsCache()
        }

        SymbolsCache.instance!!

        // Returns false when the key has never been stored. The checkbox is then synced so the UI
        // matches the stored value.
        hideLittleAssets = MmkvStore.getBoolean2("hide_little_assets", false)
        requireView().findViewById<CheckBox>(R.id.fragment_my_asset_order_hide).isChecked = hideLittleAssets



        // Clearing happens before the login check, so a logged-out user is left with empty lists
        // and no request.
        coinMaps.clear()
        allCoinMaps.clear()
        fundCoins.clear()
        filteredFundCoins.clear()
        otcCoins.clear()
        allFundCoins.clear()

        depositCoins.clear()
        filteredDepositCoins.clear()
        allDepositCoins.clear()


        if (LoginManager.getInstance().isLogin()) {
            // The activity cast throws if the host is not a NewBaseActivity. The progress dialog
            // is shown before the request, and this class does not dismiss it.
            when(assetType) {
                "bibao" -> {
                    (activity as NewBaseActivity).showProgressDialog()
                    // lazily create the shared ApiManager
                    if (ApiManager.instance == null) {
                        // This is the same double-checked creation used in the account fragment:
                        // the recheck under the lock stops a second instance being made.
                        synchronized(ApiManager::class.java) {
                            if (ApiManager.instance == null) {
                                ApiManager.instance = ApiManager()
                            }
                        }
                    }
                    // The deposit assets are delivered to DepositAssetCallback on the main thread.
                    ApiManager.instance!!.getDepositAsset().subscribeOn(Schedulers.b)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DepositAssetCallback(this))
                }

                "bibi" -> {
                    (activity as NewBaseActivity).showProgressDialog()
                    if (ApiManager.instance == null) {
                        synchronized(ApiManager::class.java) {
                            if (ApiManager.instance == null) {
                                ApiManager.instance = ApiManager()
                            }
                        }
                    }
                    // The "bibi" mode fetches account info for FundAccountCallback.
                    ApiManager.instance!!.getAccountInfo().subscribeOn(Schedulers.b)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FundAccountCallback(this))
                }

                "fabi" -> {
                    (activity as NewBaseActivity).showProgressDialog()
                    if (ApiManager.instance == null) {
                        synchronized(ApiManager::class.java) {
                            if (ApiManager.instance == null) {
                                ApiManager.instance = ApiManager()
                            }
                        }
                    }
                    // The "fabi" mode fetches OTC assets for OtcAssetCallback.
                    ApiManager.instance!!.getOtcAssets().subscribeOn(Schedulers.b)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(OtcAssetCallback(this))
                }

                "contract" -> {
                    // Unlike the other modes, "contract" shows no progress dialog. It starts two
                    // independent requests that are not chained.
                    if (ApiManager.instance == null) {
                        synchronized(ApiManager::class.java) {
                            if (ApiManager.instance == null) {
                                ApiManager.instance = ApiManager()
                            }
                        }
                    }
                    ApiManager.instance!!.getContractCoins().subscribeOn(Schedulers.b)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ContractListCallback(this))

                    if (ApiManager.instance == null) {
                        synchronized(ApiManager::class.java) {
                            if (ApiManager.instance == null) {
                                ApiManager.instance = ApiManager()
                            }
                        }
                    }
                    // The two contract requests run at the same time, so ContractListCallback and
                    // HoldContractCallback can complete in either order.
                    ApiManager.instance!!.getMarketList().subscribeOn(Schedulers.b)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(HoldContractCallback(this))
                }
                else -> {

                }

            }

        }


    }
}
