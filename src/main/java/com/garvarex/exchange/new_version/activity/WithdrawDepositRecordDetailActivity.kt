/*
 * Shows the details of one withdraw or deposit transaction record that arrives as an intent extra.
 * onCreate reads the Record, and bindRecord fills the rows for its scene, shows the ones that
 * apply and hides the rest. bindRecord also stores the txid and destination address in fields that
 * the copy listeners read later. A withdrawal with status 0 shows a cancel button, whose listener
 * confirms and then calls cancelWithdraw. Pull-to-refresh calls loadRecord, which sends a signed
 * detail request for the record's id and scene and passes the reply to a callback. Both companion
 * methods create the shared ApiManager on first use.
 */
package com.garvarex.exchange.new_version.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.CommonUtils
import app.api.ApiManager
import app.api.SignatureUtil
import app.click.WithdrawRecordCancelCallback
import app.click.WithdrawRecordDetailCallback
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fund.TransactionsRecordBean
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import java.util.Locale
import p2.a.a.a.a.a

class WithdrawDepositRecordDetailActivity : NewBaseActivity() {
    @JvmField var record = TransactionsRecordBean.Record()
    /**
     * Only the withdraw and deposit branches of bindRecord set txid and addressTo. For any other
     * scene they keep their earlier value, which is empty at first.
     */
    var txid = ""
    var addressTo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_deposit_record_detail)

        val intent: Intent? = intent
        // A missing intent or extra falls back to a default Record instead of failing.
        record = intent?.getParcelableExtra<TransactionsRecordBean.Record>("withdraw_deposit_record") ?: TransactionsRecordBean.Record()
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setColorSchemeResources(R.color.theme_accent_blue)
        // The record is bound before the refresh listener is set, so the intent's record shows
        // first; a pull then asks the server for fresh detail.
        bindRecord()
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).apply {
            setOnRefreshListener {
                loadRecord(this@WithdrawDepositRecordDetailActivity)
            }
        }
    }

    /**
     * Fills the screen from record according to its scene. If the crypto bean for that scene is
     * null, the branch touches nothing. Scenes other than "withdraw" and "deposit" hide nearly
     * every detail row.
     */
    fun bindRecord() {
        when (record.scene) {
            "withdraw" -> {
                val coinBean = record.withdrawCrypto
                coinBean?.let {
                    findViewById<TextView>(R.id.tv_amount)?.text = "${it.amount} ${it.coinSymbol}"
                    findViewById<TextView>(R.id.tv_chain_network_title)?.text = getString(R.string.withdraw_network_title)
                    findViewById<TextView>(R.id.tv_chain_network)?.text = record.networkName
                    findViewById<TextView>(R.id.tv_type)?.text = getString(R.string.record_type_withdraw)
                    // The status text and its color both come from TransactionsRecordBean, looked
                    // up by scene, "chain" and the numeric status.
                    findViewById<TextView>(R.id.tv_status)?.text = getString(TransactionsRecordBean.getStatusTextResId("withdraw", "chain", it.status))
                    findViewById<TextView>(R.id.tv_status)?.setTextColor(ContextCompat.getColor(this, TransactionsRecordBean.getStatusTextColorResId(
                            "withdraw", "chain", it.status)))
                    findViewById<TextView>(R.id.tv_date)?.text = CommonUtils.formatDate(it.createdAtTime, Locale.US)
                    // The address and txid are kept in fields as well as shown, because
                    // CopyOnLongClickListener reads them from there.
                    addressTo = it.addressTo
                    findViewById<TextView>(R.id.tv_address)?.text = it.addressTo
                    findViewById<TextView>(R.id.tv_address_notes)?.text = it.label
                    // the cancel button is only shown for status 0
                    if (it.status == 0) {
                        findViewById<CommonlyUsedButton>(R.id.btn_cancel)?.visibility = View.VISIBLE
                    } else {
                        findViewById<CommonlyUsedButton>(R.id.btn_cancel)?.visibility = View.GONE
                    }
                    txid = it.txid
                    findViewById<TextView>(R.id.tv_txid)?.text = it.txid
                    findViewById<TextView>(R.id.tv_fee)?.text = "${it.fee} ${it.coinSymbol}"
                    // Withdrawals have no confirmation count, so that row, its title and its
                    // divider are hidden.
                    findViewById<TextView>(R.id.tv_confirm_num_title).visibility = View.GONE
                    findViewById<View>(R.id.v_line_confirm_num).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_confirm_num).visibility = View.GONE
                    // An updateAtTime of 0L hides the process time row and its title. Any other
                    // value is shown as a date formatted with Locale.US.
                    if (it.updateAtTime == 0L) {
                        findViewById<TextView>(R.id.tv_wallet_process_time_title).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_wallet_process_time).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_wallet_process_time)?.text = CommonUtils.formatDate(it.updateAtTime, Locale.US)
                    }
                    findViewById<CommonlyUsedButton>(R.id.btn_cancel)?.isClicked = true
                    // The listener gets the withdraw bean itself, and its id is what
                    // cancelWithdraw sends once the user confirms.
                    findViewById<CommonlyUsedButton>(R.id.btn_cancel)?.setListener(CancelClickListener(it, this))
                }
            }
            "deposit" -> {
                val coinBean = record.depositCrypto
                coinBean?.let {
                    findViewById<TextView>(R.id.tv_amount)?.text = "${it.amount} ${it.coinSymbol}"
                    findViewById<TextView>(R.id.tv_chain_network_title)?.text = getString(R.string.deposit_network_title)
                    findViewById<TextView>(R.id.tv_chain_network)?.text = record.networkName
                    findViewById<TextView>(R.id.tv_type)?.text = getString(R.string.record_type_deposit)
                    findViewById<TextView>(R.id.tv_status)?.text = getString(TransactionsRecordBean.getStatusTextResId("deposit",
                            "chain", it.status))
                    findViewById<TextView>(R.id.tv_status)?.setTextColor(ContextCompat.getColor(this,
                            TransactionsRecordBean.getStatusTextColorResId("deposit", "chain", it.status)))
                    findViewById<TextView>(R.id.tv_date)?.text = CommonUtils.formatDate(it.createdAtTime, Locale.US)
                    addressTo = it.addressTo
                    findViewById<TextView>(R.id.tv_address)?.text = it.addressTo
                    // Deposits never show the cancel button. They show the confirmation
                    // description but hide the fee and address note rows.
                    findViewById<CommonlyUsedButton>(R.id.btn_cancel)?.visibility = View.GONE
                    findViewById<TextView>(R.id.tv_confirm_num).text =it.confirmDesc
                    findViewById<TextView>(R.id.tv_fee_title).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_fee).visibility = View.GONE
                    findViewById<View>(R.id.v_line_fee).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_address_notes)?.visibility = View.GONE
                    findViewById<TextView>(R.id.tv_address_notes_title)?.visibility = View.GONE
                    findViewById<View>(R.id.v_line_address_notes)?.visibility = View.GONE
                    txid = it.txid
                    findViewById<TextView>(R.id.tv_txid)?.text = it.txid
                    if (it.updateAtTime == 0L) {
                        findViewById<TextView>(R.id.tv_wallet_process_time_title).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_wallet_process_time).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_wallet_process_time)?.text = CommonUtils.formatDate(it.updateAtTime, Locale.US)
                    }
                }
            }
            else -> {
                // For any other scene, the amount, type and status rows are left as they are, and
                // all rows below them, including the cancel button, are hidden.
                findViewById<TextView>(R.id.tv_chain_network_title)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_chain_network)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_txid_title)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_txid)?.visibility = View.GONE
                findViewById<View>(R.id.v_line_txid)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_confirm_num_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_confirm_num).visibility = View.GONE
                findViewById<View>(R.id.v_line_confirm_num).visibility = View.GONE
                findViewById<TextView>(R.id.tv_fee).visibility = View.GONE
                findViewById<TextView>(R.id.tv_fee_title).visibility = View.GONE
                findViewById<View>(R.id.v_line_fee).visibility = View.GONE
                findViewById<TextView>(R.id.tv_date)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_date_title)?.visibility = View.GONE
                findViewById<View>(R.id.v_line_date)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_address_title)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_address)?.visibility = View.GONE
                findViewById<View>(R.id.v_line_address)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_address_notes)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_address_notes_title)?.visibility = View.GONE
                findViewById<View>(R.id.v_line_address_notes)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_wallet_process_time_title)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_wallet_process_time)?.visibility = View.GONE
                findViewById<CommonlyUsedButton>(R.id.btn_cancel)?.visibility = View.GONE
            }
        }
        // The copy listeners are attached for every scene after the when, even where their rows
        // were hidden.
        findViewById<TextView>(R.id.tv_txid)?.setOnLongClickListener(CopyOnLongClickListener(0, this@WithdrawDepositRecordDetailActivity))
        findViewById<TextView>(R.id.tv_address)?.setOnLongClickListener(CopyOnLongClickListener(1, this@WithdrawDepositRecordDetailActivity))
    }

    companion object {
        /**
         * Sends the cancel request with the id converted to a string and returns at once. The
         * outcome reaches the activity only through WithdrawRecordCancelCallback.
         */
        @JvmStatic
        fun cancelWithdraw(activity: WithdrawDepositRecordDetailActivity, id: Int) {
            // lazily create the shared ApiManager
            if (ApiManager.instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an ApiManager.
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            // instance is non-null here, since the block above sets it whenever it is missing.
            val apiManager = ApiManager.instance!!
            apiManager.cancelWithdrawal(id.toString())
                    .subscribeOn(p2.a.a.h.a.b)
                    .observeOn(a.b())
                    .subscribe(WithdrawRecordCancelCallback(activity))
        }

        /**
         * Asks for the detail of the activity's current record and hands the reply to
         * WithdrawRecordDetailCallback.
         */
        @JvmStatic
        fun loadRecord(activity: WithdrawDepositRecordDetailActivity) {
            // lazily create the shared ApiManager
            if (ApiManager.instance == null) {
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            val apiManager = ApiManager.instance!!
            val id = activity.record.id
            val scene = activity.record.scene
            // Starts from the map returned by getCommonParams(false). For record id 42 in scene
            // "withdraw", it adds transaction_id "42" and transaction_scene "withdraw".
            val params = apiManager.getCommonParams(false)
            params["transaction_id"] = id.toString()
            params["transaction_scene"] = scene
            val apiService = apiManager.apiService
            // Signing comes after both transaction fields are added, so they are in the map when
            // it is signed, and before the request body is built from it.
            SignatureUtil.sign(params)
            apiService.getTransactionDetail(apiManager.buildRequestBody(params))
                    .subscribeOn(p2.a.a.h.a.b)
                    .observeOn(a.b())
                    .subscribe(WithdrawRecordDetailCallback(activity))
        }
    }
}
