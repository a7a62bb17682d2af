/*
 * Shows a two-account transfer screen for one coin, with a "from" row, a "to" row and an
 * "available" line, and sends transfer requests. onCreate copies the factory arguments into
 * fields. onActivityCreated wires the buttons and sets the row titles. onResume then fills the
 * balances, either straight from those arguments or by loading coin or contract account data. Each
 * request subscribes a BaseObserver that shows a toast on an error code and, on success, writes
 * balances into the same views, chosen by transferType, transferForBibao and isSwapped.
 */
package com.garvarex.exchange.otc.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.garvarex.exchange.R
import com.garvarex.exchange.bean.OTCGetCoinBean
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.widget.ClearEditText

import app.api.ApiManager
import app.market.coin.LoginManager
import app.contract.bean.ContractAccountInfoBean
import app.network.gson.BaseObserver
import app.common.CommonUtils
import unnamed.OtcTransferClickListener2

/**
 * A simple [Fragment] subclass.
 * Use the [OTCTransferFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OTCTransferFragment : Fragment() {
    /**
     * When true, onResume shows the totalBalance and exchangeNormal argument strings and makes no
     * balance request; onActivityCreated also sets fixed titles.
     */
    @JvmField var transferForBibao = false
    /**
     * Parsed from exchangeNormal in onResume, only in the transferForBibao branch and only when
     * that string is non-empty; it stays 0.0 otherwise.
     */
    @JvmField var exchangeNormalValue = 0.0
    @JvmField var coinName = ""
    /**
     * Last bean received by loadCoinInfo. It is stored before the lifecycle checks, so it is kept
     * even when the views are not updated.
     */
    @JvmField var coinBean: OTCGetCoinBean? = null
    /**
     * First element of the last non-empty list received by loadAccountInfo. It is also stored
     * before the view checks.
     */
    @JvmField var accountBean: ContractAccountInfoBean? = null
    /**
     * Selects the branch. "contract" loads contract accounts, "otc" and "bibi" load coin info in
     * opposite row orders, and any other value loads coin info without writing rows.
     */
    @JvmField var transferType = ""
    /**
     * Shown as-is in the second row when transferForBibao is set; it is never parsed here.
     */
    var totalBalance = ""
    var exchangeNormal = ""

    /**
     * Reversed row order for loadCoinInfo. When true, loadAccountInfo also rewrites the available
     * line. Nothing in this file sets it, and swapTitles leaves it unchanged.
     */
    @JvmField var isSwapped = false
    /**
     * The parameters go straight to ApiManager.transferAsset without checks. The amount stays a
     * String, so validating it falls to whoever calls this.
     */
    fun submitAccountTransfer(
        fromAccount: String,
        toAccount: String,
        amount: String,
        coinSymbol: String
    ) {
        ApiManager.getInstance()
            .transferAsset(fromAccount, toAccount, amount, coinSymbol)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<Any?>() {
                // Calls the base handling first, then shows the server message as a toast using
                // the application context, so it works without the fragment being attached.
                override fun handleErrorCode(errCode: Int, msg: String?) {
                    super.handleErrorCode(errCode, msg)
                    CommonUtils.showToast(MalFinanceApp.appContext, msg)
                }


                // Clears the amount field if the view still exists, then reloads coin info so the
                // rows show the balances after the transfer.
                override fun onSuccess(data: Any?) {
                    this@OTCTransferFragment.view?.findViewById<ClearEditText>(R.id.fragment_otc_transfer_edittext)?.apply {
                        setText("")
                    }

                    // Runs even when the view is gone; loadCoinInfo makes its own lifecycle checks
                    // before touching views.
                    loadCoinInfo(coinName)
                }
            })
    }

    /**
     * Swaps the texts of the two title/content pairs and then sets the available line to the new
     * first content. All four texts are read before any write, so neither row overwrites the
     * other. The writes go through runOnUiThread, which runs at once when already on the UI
     * thread. The method needs an attached view and a context that is an Activity.
     */
    fun swapTitles() {
        val tmpTitle1 = (requireView().findViewById(R.id.fragment_otc_transfer_first_title) as TextView).text
        val tmpContent1 = (requireView().findViewById(R.id.fragment_otc_transfer_first_content) as TextView).text
        val tmpTitle2 = (requireView().findViewById(R.id.fragment_otc_transfer_second_title) as TextView).text
        val tmpContent2 = (requireView().findViewById(R.id.fragment_otc_transfer_second_content) as TextView).text
        (this.getContext() as Activity).runOnUiThread(object : Runnable {
            override fun run() {
                (requireView().findViewById(R.id.fragment_otc_transfer_first_title) as TextView).setText(tmpTitle2)
                (requireView().findViewById(R.id.fragment_otc_transfer_first_content) as TextView).setText(tmpContent2)

                (requireView().findViewById(R.id.fragment_otc_transfer_second_title) as TextView).setText(tmpTitle1)
                (requireView().findViewById(R.id.fragment_otc_transfer_second_content) as TextView).setText(tmpContent1)

                (requireView().findViewById(R.id.fragment_otc_transfer_total_normal) as TextView).apply {
                    // Read after the swap, so the available line follows whatever balance now sits
                    // in the first row.
                    text = StringBuilder()
                        .append(getString(R.string.available_text))
                        .append((requireView().findViewById(R.id.fragment_otc_transfer_first_content) as TextView).text)
                        .toString()
                }
            }
        })
    }

    /**
     * Fetches balances for one coin and writes both balances plus the available line. In every
     * branch below the available line repeats the first row's amount.
     */
    fun loadCoinInfo(coin: String) {
        ApiManager.getInstance()
            .getOtcCoinInfo(coin)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<Any?>() {
                override fun handleErrorCode(errCode: Int, msg: String?) {
                    super.handleErrorCode(errCode, msg)
                    CommonUtils.showToast(MalFinanceApp.appContext, msg)
                }

                override fun onSuccess(data: Any?) {
                    // A null result skips everything, including the update of the coinBean field.
                    val coinBean = data as OTCGetCoinBean?
                    if (coinBean != null) {
                        this@OTCTransferFragment.coinBean = coinBean
                        // These four checks make the response drop out when the activity is
                        // finishing or destroyed, the fragment is detached, or the view is gone.
                        // Without them, requireView and getString below could throw after the user
                        // leaves the screen.
                        val activity = this@OTCTransferFragment.getActivity()
                        if (activity == null || activity.isFinishing())
                            return
                        val activity1 = this@OTCTransferFragment.getActivity()
                        if (activity1 == null || activity1.isDestroyed())
                            return
                        if (!isAdded)
                            return
                        if (this@OTCTransferFragment.view?.findViewById<TextView>(R.id.fragment_otc_transfer_first_content) == null)
                            return

                        // Worked example: otcNormal "5", exNormal "2", symbol "BTC". With "otc"
                        // and not swapped, the rows read "5BTC" and "2BTC" and the available line
                        // reads the available text plus "5BTC". With "bibi" and not swapped, the
                        // rows read "2BTC" and "5BTC".
                        when (transferType) {
                            "otc" -> {
                                if (isSwapped) {
                                    (requireView().findViewById(R.id.fragment_otc_transfer_first_content) as TextView).apply {
                                        text = StringBuilder()
                                            .append(coinBean.getExNormal())
                                            .append(coinBean.getCoinSymbol()).toString()
                                    }
                                    (requireView().findViewById(R.id.fragment_otc_transfer_second_content) as TextView).apply {
                                        text = StringBuilder()
                                            .append(coinBean.getOtcNormal())
                                            .append(coinBean.getCoinSymbol()).toString()
                                    }

                                    (requireView().findViewById(R.id.fragment_otc_transfer_total_normal) as TextView).apply {
                                        text = StringBuilder()
                                            .append(getString(R.string.available_text))
                                            .append(coinBean.getExNormal())
                                            .append(coinBean.getCoinSymbol()).toString()
                                    }
                                } else {
                                    (requireView().findViewById(R.id.fragment_otc_transfer_first_content) as TextView).apply {
                                        text = StringBuilder()
                                            .append(coinBean.getOtcNormal())
                                            .append(coinBean.getCoinSymbol()).toString()
                                    }
                                    (requireView().findViewById(R.id.fragment_otc_transfer_second_content) as TextView).apply {
                                        text = StringBuilder()
                                            .append(coinBean.getExNormal())
                                            .append(coinBean.getCoinSymbol()).toString()
                                    }

                                    (requireView().findViewById(R.id.fragment_otc_transfer_total_normal) as TextView).apply {
                                        text = StringBuilder()
                                            .append(getString(R.string.available_text))
                                            .append(coinBean.getOtcNormal())
                                            .append(coinBean.getCoinSymbol()).toString()
                                    }
                                }
                            }
                            "bibi" -> {
                                // "bibi" mirrors "otc". Its not-swapped order equals the "otc"
                                // swapped order, matching the title swap done for "bibi" in
                                // onActivityCreated.
                                if (isSwapped) {
                                    (requireView().findViewById(R.id.fragment_otc_transfer_first_content) as TextView).apply {
                                        text = StringBuilder()
                                            .append(coinBean.getOtcNormal())
                                            .append(coinBean.getCoinSymbol()).toString()
                                    }
                                    (requireView().findViewById(R.id.fragment_otc_transfer_second_content) as TextView).apply {
                                        text = StringBuilder()
                                            .append(coinBean.getExNormal())
                                            .append(coinBean.getCoinSymbol()).toString()
                                    }

                                    (requireView().findViewById(R.id.fragment_otc_transfer_total_normal) as TextView).apply {
                                        text = StringBuilder()
                                            .append(getString(R.string.available_text))
                                            .append(coinBean.getOtcNormal())
                                            .append(coinBean.getCoinSymbol()).toString()
                                    }
                                } else {
                                    (requireView().findViewById(R.id.fragment_otc_transfer_first_content) as TextView).apply {
                                        text = StringBuilder()
                                            .append(coinBean.getExNormal())
                                            .append(coinBean.getCoinSymbol()).toString()
                                    }
                                    (requireView().findViewById(R.id.fragment_otc_transfer_second_content) as TextView).apply {
                                        text = StringBuilder()
                                            .append(coinBean.getOtcNormal())
                                            .append(coinBean.getCoinSymbol()).toString()
                                    }

                                    (requireView().findViewById(R.id.fragment_otc_transfer_total_normal) as TextView).apply {
                                        text = StringBuilder()
                                            .append(getString(R.string.available_text))
                                            .append(coinBean.getExNormal())
                                            .append(coinBean.getCoinSymbol()).toString()
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * After a successful transfer it refreshes the contract account rows through loadAccountInfo,
     * whatever transferType is.
     */
    fun submitTransfer(fromType: String, toType: String, amount: String, bond: String) {
        ApiManager.getInstance()
            .transferFunds(fromType, toType, amount, bond)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<Any?>() {
                override fun handleErrorCode(code: Int, msg: String?) {
                    super.handleErrorCode(code, msg)
                    CommonUtils.showToast(MalFinanceApp.appContext, msg)
                }
                override fun onSuccess(t: Any?) {
                    loadAccountInfo()
                }
            })
    }

    /**
     * Loads the contract account list and uses only its first element. A null or empty list
     * changes nothing.
     */
    fun loadAccountInfo() {
        ApiManager.getInstance()
            .allContractCoins
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<Any?>() {
                override fun handleErrorCode(code: Int, msg: String?) {
                    super.handleErrorCode(code, msg)
                    CommonUtils.showToast(MalFinanceApp.appContext, msg)
                }

                override fun onSuccess(data: Any?) {
                    val accountBeans = data as ArrayList<ContractAccountInfoBean>?
                    if (accountBeans != null && accountBeans.size > 0) {
                        accountBean = accountBeans.get(0)
                        // The bean is saved before this check, so a late response still updates
                        // the field but skips the view writes.
                        if (!isAdded || this@OTCTransferFragment.view == null)
                            return
                        // Inside this apply block, walletBalance and canUseBalance are read from
                        // the first account bean. The first row shows the wallet balance and the
                        // second the usable balance.
                        accountBeans.get(0).apply {
                            (requireView().findViewById(R.id.fragment_otc_transfer_first_content) as TextView).apply {
                                text = walletBalance + coinName
                            }
                            (requireView().findViewById(R.id.fragment_otc_transfer_second_content) as TextView)?.apply {
                                text = StringBuilder()
                                    .append(canUseBalance.toString())
                                    .append(coinName).toString()
                            }

                            // Only in the swapped order is the available line rebuilt, taken from
                            // the first row just written. Otherwise it keeps its previous text.
                            if (isSwapped)
                                (requireView().findViewById(R.id.fragment_otc_transfer_total_normal) as TextView).apply {
                                    text = StringBuilder()
                                        .append(getString(R.string.available_text))
                                        .append((requireView().findViewById(R.id.fragment_otc_transfer_first_content) as TextView)?.text).toString()
                                }
                        }
                    }
                }
            })
    }

    /**
     * Reads the arguments written by newInstance under the same keys. Without arguments every
     * field keeps its default, for example an empty transferType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments

        if (bundle != null) {
            // The + "" turns the String? from the Bundle into a non-null String for the fields.
            coinName = bundle.getString(FRAGMENT_PRAMA1) + ""
            transferType = bundle.getString(ISTRANSFER) + ""
            transferForBibao = bundle.getBoolean(ISTRANSFERFORBIBAO, false)
            totalBalance = bundle.getString(ARG_TOTALBALANCE) + ""
            exchangeNormal = bundle.getString(ARG_EXCHANGENORMAL) + ""
            bundle.getInt(FRAGMENT_PRAMA2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_otc_transfer, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on every resume, so balances reload each time the screen returns. Nothing loads while
     * LoginManager reports no valid session.
     */
    override fun onResume() {
        super.onResume()
        if (!LoginManager.getInstance().isSessionValid()) {
            return
        }

        // Network mode: "contract" reads contract accounts; every other type, including an empty
        // one, requests coin info by coinName.
        if (!transferForBibao) {
            when (transferType) {
                "contract" -> {
                    loadAccountInfo()
                }
                else -> {
                    loadCoinInfo(coinName)
                }
            }
        } else {

            if (!TextUtils.isEmpty(exchangeNormal)) {
                exchangeNormalValue = (exchangeNormal!!.toDouble())
            }

            (requireView().findViewById(R.id.fragment_otc_transfer_change_account) as ImageView).apply {
                // The !! means this branch needs an attached context.
                setImageDrawable(ContextCompat.getDrawable(this@OTCTransferFragment.context!!, R.drawable.icon_round_card_default_linewhite))
            }

            (requireView().findViewById(R.id.fragment_otc_transfer_first_content) as TextView).apply {
                // The rows and the available line are built by plain string concatenation of the
                // argument values and coinName, with no request.
                text = (StringBuilder()
                    .append(exchangeNormal))
                    .append(coinName).toString()
            }
            (requireView().findViewById(R.id.fragment_otc_transfer_second_content) as TextView).apply {
                text = (StringBuilder()
                    .append(totalBalance))
                    .append(coinName).toString()
            }
            (requireView().findViewById(R.id.fragment_otc_transfer_total_normal) as TextView).apply {
                text = (StringBuilder()
                    .append(exchangeNormal))
                    .append(coinName).toString()
            }
        }
    }

    /**
     * Runs before onResume, so these titles are in place before any balance is written into the
     * rows.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().findViewById(R.id.fragment_otc_transfer_btn) as Button).apply {
            // The three controls share one listener class, told apart by the first argument 0, 1
            // or 2, and each gets this fragment.
            setOnClickListener(OtcTransferClickListener2(0, this@OTCTransferFragment))
        }

        (requireView().findViewById(R.id.fragment_otc_transfer_change_account) as ImageView).apply {
            setOnClickListener(OtcTransferClickListener2(1, this@OTCTransferFragment))
        }

        (requireView().findViewById(R.id.fragment_otc_transfer_all_btn) as Button).apply {
            setOnClickListener(OtcTransferClickListener2(2, this@OTCTransferFragment))
        }

        // Titles here come from string resources. For "otc" the layout's own titles are kept
        // unchanged.
        if (transferForBibao) {

            (requireView().findViewById(R.id.fragment_otc_transfer_first_title) as TextView).apply {
                text = getString(R.string.from_otc_account)
            }
            (requireView().findViewById(R.id.fragment_otc_transfer_second_title) as TextView).apply {
                text = getString(R.string.to_min_bibi_account)
            }

        } else {
            when (transferType) {
                "bibi" -> {
                    // "bibi" reuses swapTitles to reverse the layout's default row order instead
                    // of setting titles directly.
                    swapTitles()
                }
                "contract" -> {
                    (requireView().findViewById(R.id.fragment_otc_transfer_first_title) as TextView).apply {
                        text = getString(R.string.from_otc_account)
                    }
                    (requireView().findViewById(R.id.fragment_otc_transfer_second_title) as TextView).apply {
                        // The contract title is a literal string, not a resource, so it is not
                        // localized through R.string.
                        text = "合约账户"
                    }
                }
            }
        }
    }

    /**
     * The keys must match between newInstance and onCreate; a renamed key on only one side leaves
     * its field at the default.
     */
    companion object {
        private const val FRAGMENT_PRAMA1 = "param1"
        private const val FRAGMENT_PRAMA2 = "param2"
        private const val ISTRANSFER = "ISTRANSFER"
        private const val ISTRANSFERFORBIBAO = "ISTRANSFERFORBIBAO"
        private const val ARG_TOTALBALANCE = "ARG_TOTALBALANCE"
        private const val ARG_EXCHANGENORMAL = "ARG_EXCHANGENORMAL"



        /**
         * Factory that packs all arguments into the fragment's Bundle so they survive re-creation.
         * isOTC ends up as transferType, and param1 as coinName.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: Int,
                        isOTC: String, transferForBibao: Boolean,
                        totalBalance: String, exchangeNormal: String) =
            OTCTransferFragment().apply {
                arguments = Bundle().apply {
                    putString(FRAGMENT_PRAMA1, param1)
                    putString(ARG_TOTALBALANCE, totalBalance)
                    putString(ARG_EXCHANGENORMAL, exchangeNormal)
                    putString(ISTRANSFER, isOTC)
                    putBoolean(ISTRANSFERFORBIBAO, transferForBibao)
                    putInt(FRAGMENT_PRAMA2, param2)
                }
            }
    }
}
