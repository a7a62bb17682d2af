/*
 * Moves an amount between two accounts whose labels sit in two title views, and shows the balance
 * of each. The swap button flips isReversed, swaps the titles and reloads. loadTransferInfo keeps
 * the first account record in currentBean and fills the balance views in the current order. The
 * submit button checks the amount against the balance of the source account, then calls
 * submitTransfer, which reloads after success. isReversed and currentBean are state shared by the
 * click handlers and the load callback.
 */
package com.garvarex.exchange.treaty

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.garvarex.exchange.widget.ClearEditText
import app.api.ApiManager
import app.network.gson.BaseObserver
import app.contract.bean.ContractAccountInfoBean
import app.common.CommonUtils
import java.math.BigDecimal

class ContractTranferActivity : NewBaseActivity() {
    /**
     * When false the first title is the exchange account and the source balance is walletBalance;
     * when true the titles are swapped and the source balance is canUseBalance.
     */
    var isReversed: Boolean = false
    /**
     * Appended to each shown balance, e.g. walletBalance "1.5" is shown as "1.5BTC".
     */
    var currencyUnit: String = "BTC"

    /**
     * Stays null until the first load that returns a non-empty list; while null, the submit and
     * all buttons do nothing.
     */
    var currentBean: ContractAccountInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_otc_transfer)

        // This starting order matches isReversed being false.
        findViewById<TextView>(R.id.fragment_otc_transfer_first_title).text =
            getString(R.string.exchange_account)

        findViewById<TextView>(R.id.fragment_otc_transfer_second_title).text =
                getString(R.string.contract_account)

        findViewById<Button>(R.id.fragment_otc_transfer_btn).setOnClickListener {
            val amount = findViewById<ClearEditText>(R.id.fragment_otc_transfer_edittext).text.toString()

            // The account types sent to the server are read from the current title texts, so a
            // swap also swaps what is sent.
            val fromType: String=findViewById<TextView>(R.id.fragment_otc_transfer_first_title).text.toString()
            val toType: String=findViewById<TextView>(R.id.fragment_otc_transfer_second_title).text.toString()
            // Blank or non-numeric input, e.g. "" or "abc", shows a toast and sends nothing.
            if (amount.toBigDecimalOrNull() == null) {
                CommonUtils.showToast(this@ContractTranferActivity, "请输入转账币对的数量")
            } else {
                currentBean?.run {
                    // The limit is the source account's balance, e.g. with walletBalance 2, an
                    // amount of "2.5" is rejected, but "2" passes because only a strictly greater
                    // amount fails.
                    val max: BigDecimal = BigDecimal((if (isReversed) canUseBalance else walletBalance).toString())
                    if (amount.toBigDecimal() > max) {
                        CommonUtils.showToast(this@ContractTranferActivity, getString(R.string.insufficient_balance))
                    } else {
                        submitTransfer(fromType = fromType, toType = toType, amount = amount, bond = "bond")
                    }
                }

            }
        }

        findViewById<ImageView>(R.id.fragment_otc_transfer_change_account)
            .setOnClickListener {
                // The flag is flipped before the reload, so the balance views are filled in the
                // new order.
                isReversed = !isReversed
                val firstTitle = findViewById<TextView>(R.id.fragment_otc_transfer_first_title)
                val secondTitle = findViewById<TextView>(R.id.fragment_otc_transfer_second_title)
                val previousFirst = firstTitle.text
                firstTitle.text = secondTitle.text
                secondTitle.text = previousFirst
                loadTransferInfo()
            }
        findViewById<Button>(R.id.fragment_otc_transfer_all_btn).setOnClickListener {
            currentBean?.run {
                // Fills the input with the same balance that submit uses as its limit, so this
                // amount passes the check.
                val content = if (isReversed) canUseBalance else walletBalance
                findViewById<ClearEditText>(R.id.fragment_otc_transfer_edittext).setText(content.toString())
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes back, so the shown balances and currentBean are
        // refreshed.
        loadTransferInfo()
    }

    fun submitTransfer(fromType: String, toType: String, amount: String, bond: String) {
        // Lazily create the shared API client
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a client.
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        ApiManager.instance!!.transferFunds(fromType, toType, amount, bond)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<Any>() {
                // After a transfer, the balances are refreshed and the input is cleared.
                override fun onSuccess(t: Any?) {
                    loadTransferInfo()
                    findViewById<ClearEditText>(R.id.fragment_otc_transfer_edittext).setText("")
                }
                override fun handleErrorCode(msgCode: Int, message: String?) {
                    super.handleErrorCode(msgCode, message)
                    // The server message is shown through the application context.
                    CommonUtils.showToast(MalFinanceApp.appContext, message)
                }
            })
    }

    fun loadTransferInfo() {
        // Lazily create the shared API client
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        ApiManager.instance!!.getContractCoins()
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(t: Any?) {
                    (t as ArrayList<ContractAccountInfoBean>?)?.let {
                        // An empty list or a null result leaves currentBean and the shown text as
                        // they were.
                        if (it.size > 0) {
                            // Only the first record in the list is used.
                            currentBean = it[0].also { bean ->
                                if (isReversed) {
                                    // When reversed, the first view shows canUseBalance and the
                                    // second shows walletBalance; otherwise it is the other way
                                    // round, so each balance stays beside its title.
                                    findViewById<TextView>(R.id.fragment_otc_transfer_first_content)
                                        .run {
                                            text = bean.canUseBalance.toString() + currencyUnit
                                        }
                                    findViewById<TextView>(R.id.fragment_otc_transfer_second_content)
                                        .run {
                                            text = bean.walletBalance + currencyUnit
                                        }
                                } else {
                                    findViewById<TextView>(R.id.fragment_otc_transfer_first_content)
                                            .apply {
                                                text = bean.walletBalance + currencyUnit
                                    }
                                    findViewById<TextView>(R.id.fragment_otc_transfer_second_content)
                                        .run {
                                            text = bean.canUseBalance.toString() + currencyUnit
                                        }
                                }
                                findViewById<TextView>(R.id.fragment_otc_transfer_total_normal).apply {
                                    StringBuilder().run {
                                        append(getString(R.string.avail_balance))
                                        // This reads the first balance view just set, so the
                                        // available line always shows the source account's balance
                                        // with its unit.
                                        append(this@ContractTranferActivity.findViewById<TextView>(R.id.fragment_otc_transfer_first_content).text)
                                        this@apply.text = this.toString()
                                    }
                                }
                            }
                        }
                    }
                }

                override fun handleErrorCode(msgCode: Int, message: String?) {
                    super.handleErrorCode(msgCode, message)
                    CommonUtils.showToast(MalFinanceApp.appContext, message)
                }
            })
    }
}
