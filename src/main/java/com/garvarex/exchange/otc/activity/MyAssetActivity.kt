/*
 * Shows the user's asset accounts as a horizontal strip of snapping cards above a pager with one
 * OTCAssetFragment page per account. onCreate reads which accounts are open, then builds the card
 * list, the tab titles and the page keys under the same conditions and in the same order, so card
 * i and page i describe the same account. Two listeners keep the strip and the pager on the same
 * index in both directions. Every onResume reloads the account totals through the shared
 * ApiManager, and the companion's loaders fetch further data and hand this activity to their
 * callbacks.
 */
package com.garvarex.exchange.otc.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.garvarex.exchange.R
import com.garvarex.exchange.otc.adapter.OTCMyAssetHeatAdapter
import com.garvarex.exchange.otc.bean.OTCMyAssetBean
import com.garvarex.exchange.otc.fragment.OTCAssetFragment
import com.garvarex.exchange.ui.adapter.MarketPageAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

import app.market.coin.CoinMarketCache
import app.api.ApiManager
import app.otc.callback.DepositAssetCallback
import app.otc.callback.MyAssetCallback
import app.otc.callback.MyAssetListCallback
import app.util2.AppUtils

import kotlinx.android.synthetic.main.activity_my_asset.*

import unnamed.MyAssetClickListener

class MyAssetActivity : NewBaseActivity() {


    /**
     * Page to open first, taken from the choose_index extra; 0 when the extra is absent.
     */
    private var chooseIndex=0
    private var fragments = ArrayList<Fragment>(3)
    private var tabTitles = ArrayList<String>()
    @JvmField var p2pEnabled = false
    @JvmField var bibaoEnabled = false
    @JvmField var contractEnabled = false
    /** Whether the deposit (bibao) summary loads after the totals: bibaoEnabled, as the totals callback reads it. */
    @JvmField var assetSummaryEnabled = false
    /**
     * Passed to the card adapter in onCreate; it starts non-null, and the !! there throws if it is
     * set to null before then.
     */
    @JvmField var assetList: ArrayList<OTCMyAssetBean>? = ArrayList()
    /**
     * Keys passed to each page as param_index, one per tab, in tab order.
     */
    private var indexList=ArrayList<String>()

    private var heatAdapter:OTCMyAssetHeatAdapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_asset)



        chooseIndex=intent?.getIntExtra("choose_index",0)?:0

        p2pEnabled = CoinMarketCache.lookup.isOtcOpen()
        bibaoEnabled = CoinMarketCache.store["depositOpen"] == "1"
        assetSummaryEnabled = bibaoEnabled
        contractEnabled = false


        // This card is added unconditionally, so the strip and the pager always have at least one
        // entry.
        assetList?.add(OTCMyAssetBean(getString(R.string.otc_bibi_account), "BTC", "0"))
        if (p2pEnabled) {
            assetList?.add(OTCMyAssetBean(getString(R.string.p2p_account), "BTC", "0"))
        }
        if (bibaoEnabled) {
            assetList?.add(OTCMyAssetBean(getString(R.string.bibao_account), "BTC", "0"))
        }
        if (contractEnabled) {
            assetList?.add(OTCMyAssetBean(getString(R.string.balance_contract_account), "BTC", "0"))
        }

        // Must follow the same conditions and order as the card list above, because the listeners
        // map card positions straight to page positions; with p2p off and bibao on, the keys are
        // bibi then bibao at positions 0 and 1, matching the cards.
        tabTitles.add(getString(R.string.otc_bibi_account))
        indexList.add("bibi")
        if (p2pEnabled) {
            tabTitles.add(getString(R.string.p2p_account))
            indexList.add("fabi")
        }
        if (bibaoEnabled) {
            tabTitles.add(getString(R.string.bibao_account))
            indexList.add("bibao")
        }
        if (contractEnabled) {
            tabTitles.add(getString(R.string.balance_contract_account))
            indexList.add("contract")
        }

        for (index in tabTitles.indices) {
            val fragment: Fragment = OTCAssetFragment()
            // Each page gets its title as param1, its key as param_index and its position as
            // param2.
            val bundle = AppUtils.createBundle("param1", tabTitles[index], "param_index", indexList[index])
            bundle.putInt("param2", index)
            fragment.arguments = bundle
            fragments.add(fragment)
        }

        heatAdapter = OTCMyAssetHeatAdapter(assetList!!)
        activity_my_asset_rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        activity_my_asset_rv.adapter = heatAdapter
        // Snapping lets one card settle fully in view, which
        // findFirstCompletelyVisibleItemPosition below relies on.
        val pagerHelper = PagerSnapHelper()
        pagerHelper.attachToRecyclerView(activity_my_asset_rv)
        activity_my_asset_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var currentPage=0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = activity_my_asset_rv.layoutManager as LinearLayoutManager
                // Updated on every scroll step; only the value left when scrolling stops is used.
                currentPage = layoutManager.findFirstCompletelyVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once the strip stops, the pager moves to the card that is fully visible.
                    vp_otc_asset.setCurrentItem(currentPage)
                }
            }

        })


        val adapter = MarketPageAdapter(supportFragmentManager, tabTitles.toList(), fragments)
        vp_otc_asset.adapter = adapter
        vp_otc_asset.currentItem=chooseIndex
        // A limit equal to the page count keeps every account page alive instead of rebuilding it
        // on swipes.
        vp_otc_asset.offscreenPageLimit = tabTitles.size
        vp_otc_asset.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Pager-to-strip direction; when this scroll settles, the listener above sets the
                // same page again, which leaves the pager where it is.
                activity_my_asset_rv.smoothScrollToPosition(position)
            }
        })


        // The first argument tells the shared listener which of the three views was tapped.
        ib_back.setOnClickListener(unnamed.MyAssetClickListener(0,this))
        iv_right2nd.setOnClickListener(unnamed.MyAssetClickListener(1,this))
        tv_righttext.setOnClickListener(unnamed.MyAssetClickListener(2,this))

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so totals changed elsewhere show up.
        loadUserAssets()
    }


     /**
      * Redraws every card; before onCreate sets heatAdapter this does nothing.
      */
     fun refreshHeatAdapter(){
         heatAdapter?.notifyDataSetChanged()
     }



    /**
     * 加载用户账户信息
     */
    fun loadUserAssets(){

        // Without a valid session no request is sent and the cards keep their current values.
        if(!AppUtils.isSessionValid("LoginManager.getInstance()")){
            return
        }

        // Double-checked creation of the shared ApiManager; the second null check inside the lock
        // stops two threads from each creating one.
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        // The response goes to MyAssetCallback, which is given this activity.
        ApiManager.instance!!.getAccountInfo()
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(MyAssetCallback(this))

    }

    companion object {

        /** The companion, as Java callers name it. */
        @JvmField val companion: Companion = this

        /** [start] with Kotlin's defaults mask: bit 1 set means choose was not given (0). */
        fun startWithDefaults(self: Companion, context: Context, choose: Int, mask: Int) =
            self.start(context, if (mask and 2 != 0) 0 else choose)

        /**
         * Same lazy ApiManager creation as loadUserAssets, then fetches contractCoins and hands
         * the result, with the activity, to MyAssetListCallback.
         */
        @JvmStatic
        fun loadAccountBalance(activity: MyAssetActivity) {
            if (ApiManager.instance == null) {
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            ApiManager.instance!!.contractCoins
                    .subscribeOn(p2.a.a.h.a.b)
                    .observeOn(p2.a.a.a.a.a.b())
                    .subscribe(MyAssetListCallback(activity))
        }

        /**
         * context must be an Activity or the cast throws; the result comes back to that activity's
         * onActivityResult under request code 2298.
         */
        fun start(context: Context,choose:Int=0) {
            val intent = Intent(context, MyAssetActivity::class.java)
            intent.putExtra("choose_index",choose)
            (context as Activity).startActivityForResult(intent, 2298)
        }

        /**
         * Fetches depositAsset the same way and passes it, with the activity, to
         * DepositAssetCallback.
         */
        @JvmStatic
        fun loadAssetSummary(activity: MyAssetActivity) {
            if (ApiManager.instance == null) {
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            ApiManager.instance!!.depositAsset
                    .subscribeOn(p2.a.a.h.a.b)
                    .observeOn(p2.a.a.a.a.a.b())
                    .subscribe(DepositAssetCallback(activity))
        }
    }
}
