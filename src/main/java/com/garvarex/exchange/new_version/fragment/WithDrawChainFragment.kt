/*
 * Drives a withdrawal screen that sends one coin over a chosen blockchain network. parseArguments
 * reads the coin from the "WITHDRAW" argument, and bindListeners then fills the coin views,
 * attaches the input and click listeners and calls loadNetworks with that coin name. When the
 * network list arrives, one network is chosen and refreshWithdrawInfo shows its fee, limits and
 * the balance left after the fee. onActivityResult feeds in a new coin, a saved address or a
 * scanned code. The shared fields address, addressId and selectedNetwork are what
 * setConfirmEnabled checks before the confirm button is allowed.
 */
package com.garvarex.exchange.new_version.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.garvarex.exchange.R
import com.garvarex.exchange.base.BaseVisibilityFragment
import com.garvarex.exchange.bean.BlockChainNetworkBean
import com.garvarex.exchange.bean.address.AddressBean
import com.garvarex.exchange.bean.fund.FundCoinInfoBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RRelativeLayout
import com.ruffian.library.widget.RTextView
import app.api.ApiManager
import app.leverage.SnackbarHelper
import app.market.coin.SymbolsCache
import app.network.gson.BaseObserver
import app.trade.listener.AddressTextWatcher
import app.trade.listener.WithdrawAmountWatcher
import app.verify.dialog.ExchangeDialogs
import app.widget.DecimalInputFilter
import app.common.CommonUtils
import app.regex.RegexHelper
import app.main.core.data.CoinDataManager
import unnamed.WithdrawChainClickListener
import unnamed.WithdrawFocusListener

class WithDrawChainFragment : BaseVisibilityFragment(){
    @JvmField var coinInfo = FundCoinInfoBean()
    @JvmField var coinName=""
    @JvmField var amountPrecision=0
    @JvmField var address=""
    @JvmField var addressId=0
    @JvmField var trustedAddress=false
    /**
     * The list starts empty and is replaced whenever a network request succeeds, so code that
     * reads it before then sees no networks.
     */
    var networkList:List<BlockChainNetworkBean> = mutableListOf()
    @JvmField var selectedNetwork=BlockChainNetworkBean()


    override fun getLayoutId(): Int {
        return R.layout.fragment_new_withdraw_layout
    }

    /**
     * The shared listener classes each take an integer and this fragment. Networks are loaded
     * last, once the coin views and listeners are in place.
     */
    override fun bindListeners() {
        refreshCoinViews()
        view?.findViewById<REditText>(R.id.et_address)?.onFocusChangeListener= WithdrawFocusListener(0,this)
        view?.findViewById<REditText>(R.id.et_address)?.addTextChangedListener(AddressTextWatcher(this))
        view?.findViewById<EditText>(R.id.et_amount)?.onFocusChangeListener= WithdrawFocusListener(1,this)
        view?.findViewById<EditText>(R.id.et_amount)?.addTextChangedListener(WithdrawAmountWatcher(this))
        view?.findViewById<TextView>(R.id.tv_title_deposit_network)?.setOnClickListener(WithdrawChainClickListener(2,this))
        view?.findViewById<RTextView>(R.id.tv_select_network)?.setOnClickListener(WithdrawChainClickListener(3,this))
        view?.findViewById<ImageView>(R.id.iv_into_withdraw_list)?.setOnClickListener(WithdrawChainClickListener(4,this))
        view?.findViewById<TextView>(R.id.tv_all_amount)?.setOnClickListener(WithdrawChainClickListener(5,this))
        view?.findViewById<ImageView>(R.id.iv_sweep_the_yard)?.setOnClickListener(WithdrawChainClickListener(6,this))
        view?.findViewById<RRelativeLayout>(R.id.rl_coin)?.setOnClickListener(WithdrawChainClickListener(0,this))
        view?.findViewById<RTextView>(R.id.cubtn_confirm)?.setOnClickListener(WithdrawChainClickListener(1,this))

        loadNetworks(coinName)

    }

    override fun parseArguments() {
        // A missing argument falls back to a blank FundCoinInfoBean, so coinName is never null.
        coinInfo=arguments?.getParcelable<FundCoinInfoBean>("WITHDRAW") ?: FundCoinInfoBean()
        coinName=coinInfo.coinName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored. For an OK result, both inputs are cleared
        // before the request code is checked.
        if(resultCode==Activity.RESULT_OK){
            view?.findViewById<REditText>(R.id.et_address)?.setText("")
            view?.findViewById<EditText>(R.id.et_amount)?.setText("")
            when(requestCode){
                // A new coin was picked: its info comes from SymbolsCache, and its views and
                // networks are reloaded.
                321->{
                    coinName=data?.getStringExtra("selected_coin") ?: ""
                    coinInfo= SymbolsCache.getInstance().getFundCoinInfo(coinName)
                    refreshCoinViews()
                    loadNetworks(coinName)
                }
                2088->{
                    val addr=data?.getParcelableExtra<AddressBean.Address>("address") as AddressBean.Address?
                    if(null!=addr){
                        val addr1=addr.address
                        if (!TextUtils.isEmpty(addr1)){
                            // a stored address may carry a suffix after "_"; only the part before it is used
                            val split=addr1.split("_")
                            // For example, "abc_1" splits into two parts and fills in "abc", while
                            // "abc" without "_" is used whole.
                            if(split.size>1) {
                                view?.findViewById<REditText>(R.id.et_address)?.setText(split[0])
                                address=split[0]
                            } else {
                                view?.findViewById<REditText>(R.id.et_address)?.setText(addr.address)
                                address=addr.address
                            }
                        }
                        // These are set even when the address text is empty. addressId != 0 lets
                        // setConfirmEnabled skip the format check, and a trustType of 1 marks the
                        // address as trusted.
                        trustedAddress=addr.trustType==1
                        addressId=addr.id
                    }
                }
                IntentIntegrator.REQUEST_CODE->{
                    val scanResult: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                    scanResult?.let {
                        // An empty scan shows the failure snackbar and leaves the current address
                        // as it was. Otherwise the cursor is placed after the scanned text.
                        if (TextUtils.isEmpty(it.contents)){
                            SnackbarHelper.showSnackbar(hostActivity.window?.decorView,getString(R.string.operation_failed),false)
                        } else{
                            address=scanResult.contents
                            view?.findViewById<REditText>(R.id.et_address)?.setText(address)
                            view?.findViewById<REditText>(R.id.et_address)?.setSelection(address.length)
                        }
                    }
                }
            }
        }
    }

    fun loadNetworks(coin:String?){
        // The progress dialog is shown and dismissed only when the host is a NewBaseActivity.
        if(hostActivity is NewBaseActivity) (hostActivity as NewBaseActivity).showProgressDialog()
        ApiManager.getInstance().getBlockChainNetworks(coin)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object :BaseObserver<List<BlockChainNetworkBean>>() {
                override fun onSuccess(t: List<BlockChainNetworkBean>?) {
                    // If the host is finishing or destroyed, the response is dropped without
                    // touching any views.
                    if(hostActivity.isFinishing||hostActivity.isDestroyed) return
                    if(hostActivity is NewBaseActivity) (hostActivity as NewBaseActivity).dismissProgressDialog()
                    networkList= t ?: mutableListOf()
                    // A single network is picked without asking. An empty list resets
                    // selectedNetwork to the blank bean.
                    if(networkList.size<2){
                        selectedNetwork=if(networkList.isNotEmpty()) networkList[0] else BlockChainNetworkBean()
                    } else {
                        // With two or more networks, the first one whose isDefault is 2 wins,
                        // otherwise the first in the list. For example, with three networks where
                        // only the second has isDefault 2, the second is selected.
                        selectedNetwork=t?.find { it.isDefault==2 } ?: networkList[0]
                    }
                    refreshWithdrawInfo()
                }

                // On failure, networkList and selectedNetwork keep their earlier values, and only
                // the error message is shown.
                override fun handleErrorCode(code: Int, errorMsg: String?) {
                    super.handleErrorCode(code, errorMsg)
                    if(hostActivity is NewBaseActivity) (hostActivity as NewBaseActivity).dismissProgressDialog()
                    SnackbarHelper.showSnackbar(hostActivity.window?.decorView,errorMsg,false)
                }
            })
    }

    /**
     * A null argument means the state is computed from the form, while true or false sets the
     * button directly.
     */
    fun setConfirmEnabled(enabled:Boolean?){
        if(enabled==null) {
            view?.findViewById<RTextView>(R.id.cubtn_confirm)?.let {
                val f1 = (view?.findViewById<EditText>(R.id.et_amount)?.text?.isNotEmpty()
                    ?: false) && ((view?.findViewById<RTextView>(R.id.tv_select_network)?.text?.isNotEmpty()) ?: false)
                // Enabled only when an amount and a network are both shown and the address comes
                // either from a saved entry (addressId) or from typed or scanned text that matches
                // the network's address format.
                it.isEnabled = f1 && (addressId != 0 || (address.isNotEmpty() && RegexHelper.isMatch(selectedNetwork.addressRegex, address)))
            }
        } else {
            view?.findViewById<RTextView>(R.id.cubtn_confirm)?.isEnabled=enabled
        }
    }

    fun showSelectChainNetworkDialog(showDialog:Boolean){
        // Called with false, this opens the dialog only when there are at least two networks to
        // choose from. Called with true, it always opens.
        if(!showDialog&&networkList.size<2) return
        ExchangeDialogs.showChainSelectDialog(hostActivity,"withdraw",networkList){
            // Both inputs are cleared on a new choice, because the fee and limits shown for them
            // change with the network.
            view?.findViewById<REditText>(R.id.et_address)?.setText("")
            view?.findViewById<EditText>(R.id.et_amount)?.setText("")
            selectedNetwork=it
            refreshWithdrawInfo()
        }
    }

    private fun refreshWithdrawInfo(){
        val minAmount=CommonUtils.formatAmount(selectedNetwork.withdrawMin.toString())
        // The balance shown is the result of CommonUtils.subtractAmounts on the normal balance and
        // the network fee, parsed as a double. A negative result, such as "-0.3", is shown as "0".
        val avlAmount=CommonUtils.subtractAmounts(coinInfo.normalBalance,selectedNetwork.withdrawFee.toString())
            .toDouble().let{if(it<0) "0" else CommonUtils.formatNumber(it).toString()}
        view?.findViewById<RTextView>(R.id.tv_select_network)?.text=selectedNetwork.displayName
        // The minimum withdrawal is shown in the amount hint as well as in its own line.
        view?.findViewById<EditText>(R.id.et_amount)?.hint="${getString(R.string.withdraw_amount)} $minAmount"
        view?.findViewById<TextView>(R.id.tv_withdraw_available_amount)?.text="${avlAmount} ${coinInfo.coinName}"
        view?.findViewById<TextView>(R.id.tv_handling_fee)?.let {
            val template=getString(R.string.handling_fee_amount)
            it.text=String.format(template,CommonUtils.formatNumber(selectedNetwork.withdrawFee),coinName)
        }
        view?.findViewById<TextView>(R.id.tv_min_withdraw_amount)?.let {
            it.text=String.format(getString(R.string.min_withdraw_amount),minAmount,coinName)
        }
        view?.findViewById<TextView>(R.id.tv_max_withdraw_amount)?.let {
            val amount=CommonUtils.formatAmount(selectedNetwork.withdrawMax.toString())
            it.text=String.format(getString(R.string.max_withdraw_amount),amount,coinName)
        }
    }

    /**
     * Resets only what depends on the coin: name, logo, decimal precision and the received amount,
     * which shows "0". Network-dependent text is filled in by refreshWithdrawInfo.
     */
    fun refreshCoinViews(){
        view?.findViewById<TextView>(R.id.tv_coin_name)?.text=coinName
        view?.findViewById<TextView>(R.id.tv_amount_coin_name)?.text=coinName
        CommonUtils.loadImage(hostContext,coinInfo.coinLogo,view?.findViewById<RImageView>(R.id.iv_coin_logo))
        amountPrecision= CoinDataManager.marketCache().getCoinPrecision(coinName)
        view?.findViewById<TextView>(R.id.tv_real_amount)?.visibility=View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_real_amount)?.let {
            it.text=String.format(getString(R.string.get_amount),"0",coinName)
        }
        view?.findViewById<EditText>(R.id.et_amount)?.isFocusable=true
        view?.findViewById<EditText>(R.id.et_amount)?.isFocusableInTouchMode=true
        // Assigning the array replaces any earlier filters, so switching coins leaves only the
        // DecimalInputFilter built from the new precision.
        view?.findViewById<EditText>(R.id.et_amount)?.filters=arrayOf(DecimalInputFilter(amountPrecision))
    }

    companion object {
        /** The host activity, in the static form the callback classes call. */
        @JvmStatic
        fun getHostActivity(fragment: WithDrawChainFragment): Activity = fragment.hostActivity
    }
}
