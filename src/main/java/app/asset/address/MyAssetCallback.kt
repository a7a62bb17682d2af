/*
 * Handles the OTC asset summary reply for NewVersionMyAssetFragment. The progress dialog is
 * dismissed first on both the success and the error path. A non-null reply is copied into summary
 * slot 1, can trigger refreshAssets when contract support is enabled, refreshes the adapter, and
 * is then posted to the child page at index 1 through its LiveData. A null reply changes nothing
 * else.
 */
package app.asset.address

import app.leverage.SnackbarHelper
import app.network.gson.BaseObserver
import com.garvarex.exchange.bean.OTCAssetBean
import com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment
import com.garvarex.exchange.new_version.activity.asset.NewVersionMyAssetFragment
import com.garvarex.exchange.otc.bean.OTCMyAssetBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

class MyAssetCallback(
    private val fragment: NewVersionMyAssetFragment,
) : BaseObserver<Any>() {
    override fun onSuccess(o: Any?) {
        val otcAssetBean = o as OTCAssetBean?
        (fragment.activity as? NewBaseActivity)?.dismissProgressDialog()
        if (otcAssetBean != null) {
            val asset: OTCMyAssetBean? = fragment.assetBeans?.get(1)
            if (asset != null) {
                asset.totalBalance = otcAssetBean.totalBalance
                asset.totalBalanceSymbol = otcAssetBean.totalBalanceSymbol
                asset.totalFiatBalance = otcAssetBean.totalFiatBalance
                // Copies the crypto and fiat totals together with their symbols.
                asset.totalFiatBalanceSymbol = otcAssetBean.totalFiatBalanceSymbol
            }

            if (fragment.contractEnabled) {
                // refreshAssets runs before the adapter refresh below, only when contract support
                // is enabled.
                fragment.refreshAssets()
            }
            fragment.refreshAdapter()

            /*
            Providing updated balance to OTC asset sub tab fragment.
            When OTC asset data arrive, update the OTC asset tab.
            */
            val otcAssetFragment = fragment.fragments[1] as NewVersionAssetOptimizeDetailFragment
            // postValue delivers on the main thread, so the child's observer runs after this
            // method returns.
            otcAssetFragment.assetLiveData.postValue(otcAssetBean)
        }
    }

    override fun handleErrorCode(
        code: Int,
        message: String?,
    ) {
        // Runs the base handling before the dialog is dismissed and the message is shown.
        super.handleErrorCode(code, message)
        (fragment.activity as? NewBaseActivity)?.dismissProgressDialog()
        SnackbarHelper.showSnackbar(fragment.activity?.window?.decorView, message, false)
    }
}
