/*
 * Contract trading screen built on a lazy-loading base fragment. initData picks the current
 * contract, initView wires up the title, price and tabs, and onLazyVisible finishes a tab switch
 * that was waiting for login. Contracts and prices arrive through companion LiveData shared with
 * other screens, and each new contract resets the price to "--" and requests that contract's data.
 * The prices observer is registered forever, so it is removed by hand when the view goes.
 */
package com.garvarex.exchange.new_version.fragment

import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.contract.bean.ContractBean
import app.core.shared.market.ContractFactory
import app.market.coin.LoginManager
import app.leverage.ColorResolver.DepthColorProvider
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment

/**
 * 合约交易
 */
class ContractFragment : LazyLoadBaseFragment() {
    /**
     * Set only when ContractFactory returns a contract, so initView checks isInitialized before
     * reading it.
     */
    private lateinit var currentContract: ContractBean

    companion object {
        val instance: ContractFragment? = null
        /**
         * Shared across instances, so every posted contract updates the title and starts a new
         * request through the observer in initView.
         */
        @JvmField val contractLiveData = MutableLiveData<ContractBean>()
        /**
         * Only the first entry is read: its key is shown as the close price and its value's sign
         * picks the color.
         */
        val pricesLiveData = MutableLiveData<Map<String, Float>>()
    }

    override fun initData() {
        arguments?.let {
            val param1 = it.getString("param1")
            val param2 = it.getString("param2")
        }

        ContractFactory.getContract("")?.let {
            currentContract = it
        }
    }

    override fun initView() {
        if (this::currentContract.isInitialized) {
            view?.findViewById<TextView>(R.id.tv_contract)?.let {
                // For base "BTC" and quote "USDT", the title reads "BTCUSDT " followed by the
                // formatted contract type and settle time.
                it.text = "" + currentContract.baseSymbol + currentContract.quoteSymbol + " " +
                        ContractFactory.formatContractName(
                            context!!,
                            currentContract.contractType,
                            currentContract.settleTime
                        )
            }
        }

        contractLiveData.observe(this, Observer { contract ->
            view?.findViewById<TextView>(R.id.tv_contract)?.let {
                it.text = "" + contract?.baseSymbol + contract?.quoteSymbol + " " +
                        ContractFactory.formatContractName(
                            context!!,
                            contract?.contractType,
                            contract?.settleTime
                        )
            }
            view?.findViewById<TextView>(R.id.tv_close_price)?.let {
                // The "--" placeholder stays until pricesLiveData delivers a price for the new
                // contract.
                it.text = "-" + "-"
            }
            ContractFactory.requestContract(contract?.contractId, true)
        })

        // Index 0 opens the k-line detail and index 1 opens the drawer, as ClickListener
        // dispatches them.
        view?.findViewById<ImageButton>(R.id.ib_kline)?.setOnClickListener(ClickListener(0, this))
        view?.findViewById<TextView>(R.id.tv_contract)?.setOnClickListener(ClickListener(1, this))

        // The trade form is the first child. The buy/long tab replaces whatever the container
        // currently holds with a new trade form.
        childFragmentManager.beginTransaction()?.add(
            R.id.fragment_container,
            ContractTradeFragment(), ContractTradeFragment::class.java.simpleName
        )?.commitAllowingStateLoss()

        view?.findViewById<RadioGroup>(R.id.rg_buy_sell)?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_buy_long -> {
                        childFragmentManager.beginTransaction()?.replace(R.id.fragment_container,
                            ContractTradeFragment(), ContractTradeFragment::class.java.simpleName)?.commitAllowingStateLoss()
                    }
                    R.id.rb_sell_short -> {
                        // The flag is set before the login check, so if checkLogin returns false
                        // it stays set and onLazyVisible retries the switch later.
                        pendingRadioSwitch = true
                        if (LoginManager.checkLogin(context!!, true)) {
                            pendingRadioSwitch = false
                            childFragmentManager.beginTransaction()?.replace(R.id.fragment_container,
                                PositionFragment(), PositionFragment::class.java.simpleName)
                                ?.commitAllowingStateLoss()
                        }
                    }
                }
            }
        })

        // Dropping any earlier observer first keeps repeated initView calls from stacking
        // forever-observers on the shared LiveData.
        pricesObserver?.let { pricesLiveData.removeObserver(it) }
        val observer = Observer<Map<String, Float>> {
            // The map must be non-empty, since first() throws on an empty one. A value of zero or
            // more picks the color for true.
            view?.findViewById<TextView>(R.id.tv_close_price)?.let { tv ->
                tv.text = it?.keys?.first()!!
            }
            view?.findViewById<TextView>(R.id.tv_close_price)?.let { tv ->
                tv.setTextColor(DepthColorProvider.colorFor(it.values.first() >= 0))
            }
        }
        pricesObserver = observer
        pricesLiveData.observeForever(observer)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contract
    }

    /**
     * True while the sell/short tab is waiting for the user to log in.
     */
    private var pendingRadioSwitch = false

    private var pricesObserver: Observer<Map<String, Float>>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer belongs to this view (initView adds it), so it goes with the view.
        pricesObserver?.let { pricesLiveData.removeObserver(it) }
        pricesObserver = null
    }

    override fun onLazyUnload() {
        pricesLiveData.removeObservers(this)
    }

    override fun onLazyVisible() {
        if (pendingRadioSwitch) {
            // Once logged in, this selects the second tab and shows positions. Otherwise the
            // checks go back to the first tab and the flag stays set, so the next visible event
            // tries again.
            if (LoginManager.checkLogin(context!!, false)) {
                pendingRadioSwitch = false
                (view?.findViewById<RadioGroup>(R.id.rg_buy_sell)?.getChildAt(0) as RadioButton).isChecked = false
                (view?.findViewById<RadioGroup>(R.id.rg_buy_sell)?.getChildAt(1) as RadioButton).isChecked = true
                childFragmentManager.beginTransaction()?.replace(R.id.fragment_container,
                    PositionFragment(), PositionFragment::class.java.simpleName)
                    ?.commitAllowingStateLoss()
            } else {
                (view?.findViewById<RadioGroup>(R.id.rg_buy_sell)?.getChildAt(0) as RadioButton).isChecked = true
                (view?.findViewById<RadioGroup>(R.id.rg_buy_sell)?.getChildAt(1) as RadioButton).isChecked = false
            }
        }
    }
}
