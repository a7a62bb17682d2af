/*
 * Opens an action menu when a row in the asset list is tapped. The menu offers withdraw, transfer,
 * trade and deposit, each only when the coin's flags or market data allow it. The chosen entry is
 * matched by its text against the same string resources, then routed to the fiat tab, a recharge,
 * withdraw or transfer screen, or the trading tab. The trade route saves the symbol in
 * SymbolsCache and switches tabs by posting to static LiveData.
 */
package app.asset.address

import android.view.View
import app.common.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.TradingBean
import com.garvarex.exchange.new_version.activity.RechargeActivity
import com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment
import com.garvarex.exchange.new_version.activity.asset.NewVersionTransferActivity
import com.garvarex.exchange.new_version.activity.asset.WithdrawActivity
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import app.leverage.SnackbarHelper
import app.market.coin.CoinMarketCache
import app.market.coin.LoginManager
import app.market.coin.SymbolsCache
import app.verify.dialog.ExchangeDialogs
import org.greenrobot.eventbus.EventBus

class AssetItemClickListener(
    private val fragment: NewVersionAssetOptimizeDetailFragment,
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int,
    ) {
        fragment.apply {
            classificationTitles = CommonUtils.toArrayList(
                getString(R.string.assets_action_chargeCoin),
                getString(R.string.assets_action_transfer),
                getString(R.string.assets_action_transaction),
                getString(R.string.otc_withdraw)
            )
            // Position indexes displayedFundCoinMaps directly, so the adapter's rows must match
            // that list one to one.
            val coinMapBean = displayedFundCoinMaps.get(position)
            val fundCoinMapBean = coinMapBean.fundCoinMapBean
            val coinBean = CoinMarketCache.findCoinBean(fundCoinMapBean.coinName)
            val marketSymbol =
                CoinMarketCache.getInstance().findMarketSymbol(fundCoinMapBean.coinName)

            // Menu order is withdraw, transfer, trade, deposit; e.g. withdrawOpen 1, otcOpen 0, no
            // market symbol, depositOpen 1 gives [withdraw, deposit].
            classificationTitles.clear()
            if (fundCoinMapBean.withdrawOpen == 1) classificationTitles.add(getString(R.string.text_withdraw))
            if (coinBean != null && coinBean.otcOpen == 1)
                classificationTitles.add(getString(R.string.assets_action_transfer))
            if (marketSymbol.isNotEmpty()) classificationTitles.add(getString(R.string.assets_action_transaction))
            if (fundCoinMapBean.depositOpen == 1) classificationTitles.add(getString(R.string.assets_action_chargeCoin))

            dialog = ExchangeDialogs.showListDialog(
                mContext,
                classificationTitles,
                0,
                object : ExchangeDialogs.OnListSelectListener {
                    override fun onItemSelected(data: java.util.ArrayList<String>, index: Int) {
                        // Dispatch compares text, so each action needs a distinct string; if two
                        // resources resolved to the same text, the first matching branch would
                        // run.
                        data[index].let { title ->
                            val userInfo = LoginManager.getInstance().userInfo
                            if (title == getString(R.string.assets_action_chargeCoin)) {
                                // The flags are read again at selection time, so a closed deposit
                                // shows the deposit_close snackbar instead of navigating.
                                if (fundCoinMapBean.depositOpen == 1) {
                                    if (fundCoinMapBean.isFiat == 1) {
                                        // Fiat deposits expect the fragment to be hosted by
                                        // MainActivity; any other host makes this cast throw.
                                        val main = activity as MainActivity
                                        main.switchToFiatTab(0)
                                    } else {
                                        RechargeActivity.start(mContext, fundCoinMapBean.coinName)
                                    }
                                } else {
                                    SnackbarHelper.showSnackbar(activity?.window?.decorView, getString(R.string.deposit_close), false)
                                }
                            } else if (title == getString(R.string.text_withdraw)) {
                                if (fundCoinMapBean.withdrawOpen == 1) {
                                    // Withdrawal needs at least one of the two verification flags
                                    // set to 1.
                                    if (userInfo.googleStatus == 1 || userInfo.isOpenMobileCheck == 1) { //有设置谷歌或手机验证才能提现
                                        //提现
                                        if (fundCoinMapBean.isFiat != 1) {
                                            WithdrawActivity.start(mContext, fundCoinMapBean)
                                        }
                                    } else {
                                        SnackbarHelper.showSnackbar(activity?.window?.decorView, getString(R.string.tips_recharge_notset), false)
                                    }
                                } else {
                                    SnackbarHelper.showSnackbar(activity?.window?.decorView, getString(R.string.withdraw_close), false)
                                }
                            } else if (title == getString(R.string.assets_action_transfer)) {
                                //内部转帐
                                if (CoinMarketCache.isOtcOpen) {
                                    val coinBean2 = CoinMarketCache.findCoinBean(fundCoinMapBean.coinName)
                                    if (coinBean2 == null || coinBean2.otcOpen != 1) {
                                        SnackbarHelper.showSnackbar(activity?.window?.decorView, getString(R.string.otc_closed), false)
                                    } else {
                                        NewVersionTransferActivity.start(mContext, "transfer_bibi", fundCoinMapBean.coinName)
                                    }
                                } else {
                                    SnackbarHelper.showSnackbar(activity?.window?.decorView, getString(R.string.otc_closed), false)
                                }
                            } else if (title == getString(R.string.assets_action_transaction)) {
                                val symbol = CoinMarketCache.getInstance().findMarketSymbol(fundCoinMapBean.coinName)
                                // This return leaves onItemSelected itself because let is inline,
                                // so the dialog dismissal at the end is skipped on this path.
                                if (symbol.isEmpty()) {
                                    SnackbarHelper.showSnackbar(activity?.window?.decorView, getString(R.string.text_not_open), false)
                                    return
                                } else {
                                    EventBus.getDefault().post(TradingBean(1001, "TradingBean"))
                                    // create the shared symbols cache on first use
                                    if (SymbolsCache.instance == null) {
                                        SymbolsCache.instance = SymbolsCache(null)
                                    }
                                    // The symbol is saved first, so the read below normally
                                    // returns it; "btcusdt" is only the fallback when no
                                    // trade_symbol preference exists.
                                    SymbolsCache.instance!!.saveTradeSymbol(symbol, 0)
                                    if (SymbolsCache.instance == null) {
                                        SymbolsCache.instance = SymbolsCache(null)
                                    }
                                    val symbolNew = SymbolsCache.instance!!.preferences.getString("trade_symbol", "btcusdt") ?: ""
                                    // The coin map is resolved from the symbol read back from
                                    // preferences, not from the local symbol.
                                    val coinMap = CoinMarketCache.getInstance().findCoinMapBySymbol(symbolNew)
                                    // postValue hands the values to the main thread later, so
                                    // observers see tab 2, tab 0 and the coin map after this
                                    // handler returns.
                                    MainActivity.tabPositionLiveData.postValue(2)
                                    CVCTradeFragment.tabLive.postValue(0)
                                    CVCTradeFragment.coinMapLive.postValue(coinMap)
                                    if (CoinMarketCache.isOtcOpen) {
                                    }
                                }
                            }
                        }
                        // Closes the menu after every choice except the trade path's early return
                        // above.
                        fragment.dialog?.dismiss()
                    }
                })
        }
    }
}
