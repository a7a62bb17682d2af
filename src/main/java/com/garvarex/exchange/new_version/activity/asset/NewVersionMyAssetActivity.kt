/*
 * Hosts NewVersionMyAssetFragment with its title hidden and opens it at the tab index passed in
 * the SELECTTYPE extra. onCreate reads the hide-balance setting, then either reuses a fragment
 * restored under R.id.content or adds the one held in the field. It then pushes titleHidden and
 * selectedIndex into that fragment. A shared companion LiveData is observed forever through
 * FinishOnEmptyObserver, and onDestroy removes that observer so the static LiveData no longer
 * references this activity.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.market.coin.CoinMarketCache
import app.asset.address.AssetTitleBarListener
import app.asset.address.FinishOnEmptyObserver
import kotlinx.android.synthetic.main.activity_new_version_asset.title_bar
import kotlinx.android.synthetic.main.fragment_new_version_myasset.rl_title_layout
import kotlinx.android.synthetic.main.fragment_new_version_myasset.vp_otc_asset

class NewVersionMyAssetActivity : NewBaseActivity() {

    var selectType = 0
    @JvmField var assetFragment: NewVersionMyAssetFragment = NewVersionMyAssetFragment()
    @JvmField var balanceHidden = true
    private var statusObserver: FinishOnEmptyObserver<String>? = null

    companion object {
        /**
         * Process-wide, so every live instance of this activity observes the same LiveData and one
         * posted value reaches all of them.
         */
        val statusLiveData = MutableLiveData<String>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_version_asset)
        balanceHidden = CoinMarketCache.getInstance().isHideBalance()
        if (intent != null) {
            selectType = intent.getIntExtra("SELECTTYPE", 0)
        }
        if (CoinMarketCache.getInstance().isHideBalance()) {
            title_bar.h(ContextCompat.getDrawable(this, R.mipmap.icon_top_hide))
        } else {
            title_bar.h(ContextCompat.getDrawable(this, R.mipmap.icon_xianshi))
        }
        // After recreation the fragment manager has already restored the earlier fragment, so it
        // is reused instead of a second copy being added.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.content) as? NewVersionMyAssetFragment
        if (restoredFragment != null) {
            assetFragment = restoredFragment
        } else {
            supportFragmentManager.beginTransaction().add(R.id.content, assetFragment).commitAllowingStateLoss()
        }
        assetFragment.titleHidden = true
        // The ?. calls skip these steps when the fragment's view does not exist yet, which can
        // happen right after add. In that case initView applies titleHidden, and loadAccountInfo
        // later moves the pager to selectedIndex.
        assetFragment.rl_title_layout?.visibility = View.GONE
        assetFragment.selectedIndex = selectType
        assetFragment.vp_otc_asset?.setCurrentItem(assetFragment.selectedIndex)
        val observer = FinishOnEmptyObserver<String>(this)
        statusObserver = observer
        statusLiveData.observeForever(observer)
        // 资产首页-右上角 切换小眼睛
        title_bar.g(AssetTitleBarListener(this))
    }

    override fun onDestroy() {
        statusObserver?.let { statusLiveData.removeObserver(it) }
        statusObserver = null
        super.onDestroy()
    }
}
