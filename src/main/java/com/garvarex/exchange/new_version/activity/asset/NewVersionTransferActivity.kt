/*
 * A screen that moves one coin between the user's spot account and either the P2P or the contract
 * account. onCreate fixes the account pair and wires the listeners, and loadBalance runs on every
 * onResume and after a coin is picked. The server's balance for the side picked by swapped goes
 * through showBalance into balance and availableAmount. The listeners then read those fields, and
 * amount and isReverse, before calling submitTransfer or submitContractTransfer. Both submit paths
 * share transferObserver, which clears the amount and reloads the balance on success.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.api.ApiManager
import app.asset.address.AmountInputWatcher
import app.asset.address.TransferConfirmClickListener
import app.asset.address.TransferNumberFocusListener
import app.asset.address.TransferPwdSettingCallback
import app.asset.address.TransferRecordNavListener
import app.common.CommonUtils
import app.contract.bean.ContractAccountInfoBean
import app.leverage.SnackbarHelper
import app.network.gson.BaseObserver
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.OTCGetCoinBean
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.new_version.view.PwdSettingView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import unnamed.TransferClickListener

/**
 * Transfer between the user's own accounts: spot and P2P ("transfer_otc", and "transfer_bibi" from
 * the spot page) or spot and contract ("transfer_contract"). The swap arrow flips the direction;
 * the confirm button (TransferConfirmClickListener) checks the amount against the balance.
 */
class NewVersionTransferActivity : NewBaseActivity() {
    /**
     * Defaults used when the intent carries no extra.
     */
    @JvmField var transferType: String = "transfer_otc"
    @JvmField var selectedCoin: String = "BTC"
    @JvmField var amount: String = ""
    /** The balance of the side the money leaves, as shown. */
    @JvmField var balance: String = "0"
    /**
     * Always set to the same value as balance in showBalance.
     */
    @JvmField var availableAmount: String = "0"
    /** Flipped by the swap arrow: true moves money into spot. */
    @JvmField var swapped: Boolean = false
    /** The direction as the confirm button reads it; follows swapped whenever a balance is shown. */
    @JvmField var isReverse: Boolean = false
    @JvmField var canSwitchAccount: Boolean = true
    @JvmField var otcCoinInfo: OTCGetCoinBean? = null
    /**
     * Filled together with contractAccount from the same first list entry in loadBalance.
     */
    @JvmField var contractAccountInfo: ContractAccountInfoBean? = null
    @JvmField var contractAccount: ContractAccountInfoBean? = null

    fun setAmount(value: String) {
        amount = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_version_transfer)
        // A missing extra falls back to the P2P pair, the same as the field defaults.
        transferType = intent.getStringExtra("transfer_type") ?: "transfer_otc"
        selectedCoin = intent.getStringExtra("selected_coin") ?: "BTC"
        // The contract pair always uses BTC, whatever coin the caller passed.
        if (transferType == "transfer_contract") {
            selectedCoin = "BTC"
        }
        // Any type but "transfer_contract", "transfer_bibi" included, labels the other side as the
        // P2P account.
        val other = when (transferType) {
            "transfer_contract" -> getString(R.string.contract_account)
            else -> getString(R.string.p2p_account)
        }
        findViewById<TextView>(R.id.tv_begin_content)?.text = other
        findViewById<TextView>(R.id.tv_end_content)?.text = getString(R.string.exchange_account)
        findViewById<View>(R.id.iv_change_account_arr_up)?.visibility = View.VISIBLE
        findViewById<View>(R.id.iv_change_account_arr_down)?.visibility = View.GONE
        findViewById<PersonalCenterView>(R.id.title_layout)?.setListener(TransferRecordNavListener(this))
        findViewById<PwdSettingView>(R.id.pet_select_coin)?.apply {
            setEditText(selectedCoin)
            setListener(TransferPwdSettingCallback(this@NewVersionTransferActivity))
        }
        // One listener class serves both views; the number picks the action: 0 for the swap arrow,
        // 3 for the "all" button.
        findViewById<View>(R.id.iv_transfer_change)?.setOnClickListener(TransferClickListener(0, this))
        findViewById<View>(R.id.tv_all_amount)?.setOnClickListener(TransferClickListener(3, this))
        findViewById<EditText>(R.id.et_number)?.apply {
            addTextChangedListener(AmountInputWatcher(this@NewVersionTransferActivity))
            onFocusChangeListener = TransferNumberFocusListener(this@NewVersionTransferActivity)
        }
        findViewById<CommonlyUsedButton>(R.id.cbtn_confirm)?.apply {
            // The button starts disabled, so nothing can be confirmed before an amount is typed.
            setButtonEnabled(false)
            setListener(TransferConfirmClickListener(this@NewVersionTransferActivity))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first show after onCreate and on every return to the screen, so the balance
        // is never older than the last resume.
        loadBalance()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val coin = data?.getStringExtra("selected_coin")
        // A cancelled pick or an empty coin leaves the current coin and amount untouched.
        if (resultCode == Activity.RESULT_OK && !coin.isNullOrEmpty()) {
            selectedCoin = coin
            findViewById<PwdSettingView>(R.id.pet_select_coin)?.setEditText(coin)
            // The typed amount belonged to the old coin, so it is cleared before the new balance
            // loads.
            findViewById<EditText>(R.id.et_number)?.setText("")
            loadBalance()
        }
    }

    /** Reads the balances of both accounts for the selected coin and shows the outgoing one. */
    fun loadBalance() {
        // The contract request ignores selectedCoin and uses only the first account in the reply.
        if (transferType == "transfer_contract") {
            ApiManager.getInstance().getContractCoins()
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(object : BaseObserver<ArrayList<ContractAccountInfoBean>>() {
                    override fun onSuccess(t: ArrayList<ContractAccountInfoBean>?) {
                        val info = t?.firstOrNull()
                        contractAccountInfo = info
                        contractAccount = info
                        // With swapped the wallet balance is shown, otherwise the usable balance.
                        // With an empty list, info is null, so the unswapped branch yields the
                        // text "null", which showBalance turns into "0".
                        showBalance(if (swapped) info?.walletBalance ?: "" else info?.canUseBalance.toString())
                    }
                })
        } else {
            ApiManager.getInstance().getOtcCoinInfo(selectedCoin)
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(object : BaseObserver<OTCGetCoinBean>() {
                    override fun onSuccess(t: OTCGetCoinBean?) {
                        otcCoinInfo = t
                        // With swapped the exNormal field is shown, otherwise otcNormal; a null
                        // reply gives "", which becomes "0".
                        showBalance(if (swapped) t?.exNormal ?: "" else t?.otcNormal ?: "")
                    }
                })
        }
    }

    /** Shows the balance of the outgoing account and keeps it as the transfer limit. */
    fun showBalance(value: String) {
        // isReverse only catches up with swapped here, so between a tap on the arrow and the next
        // reply they can differ.
        isReverse = swapped
        // Example: "" or "null" gives "0"; "0.25" is kept as it is.
        balance = if (value.isEmpty() || value == "null") "0" else value
        availableAmount = balance
        findViewById<TextView>(R.id.tv_available_balance)?.text =
            getString(R.string.avail_balance) + " " + CommonUtils.formatNumber(balance) + " " + selectedCoin
    }

    /** Takes the whole outgoing balance as the amount (the "all" button). */
    fun applyBalance(value: String) {
        showBalance(value)
        // Reads balance after showBalance, so it takes the cleaned value: applyBalance("null")
        // sets amount to "0".
        amount = balance
    }

    /** Spot ↔ P2P: from and to are the account codes "1"/"2". */
    fun submitTransfer(from: String, to: String, amount: String, coin: String) {
        ApiManager.getInstance().transferAsset(from, to, amount, coin)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(transferObserver())
    }

    /** Spot ↔ contract: from and to are the contract bean's account types. */
    fun submitContractTransfer(from: String, to: String, amount: String, coin: String) {
        ApiManager.getInstance().transferFunds(from, to, amount, coin)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(transferObserver())
    }

    /**
     * A new observer for each submit, shared by both transfer kinds.
     */
    private fun transferObserver() = object : BaseObserver<Any>() {
        override fun onSuccess(t: Any?) {
            SnackbarHelper.showSnackbar(window?.decorView, getString(R.string.info_operate_success), false)
            // Clears the amount; the reload then shows the balance left after the transfer.
            findViewById<EditText>(R.id.et_number)?.setText("")
            loadBalance()
        }

        override fun handleErrorCode(msgCode: Int, message: String?) {
            super.handleErrorCode(msgCode, message)
            // The server's message is shown in the error style, after the base handling.
            SnackbarHelper.showSnackbar(window?.decorView, message, true)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, transferType: String, coin: String?) {
            val intent = Intent(context, NewVersionTransferActivity::class.java)
            intent.putExtra("transfer_type", transferType)
            intent.putExtra("selected_coin", coin)
            // A context that is not an activity, such as an application context, needs a new task
            // to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun launch(context: Context, transferType: String, coin: String?) = start(context, transferType, coin)
    }
}
