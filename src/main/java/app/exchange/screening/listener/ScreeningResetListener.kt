/*
 * Handles the reset button of the same screening popup. For the popup's current type it returns
 * both the popup's stored filter fields and the matching child widgets to their starting state,
 * then closes the soft keyboard. Fields and widgets are reset side by side because confirm reads
 * only the fields while the user sees only the widgets, and the two would disagree if one were
 * left. Unlike confirm, reset keeps the popup visible and calls none of the type's screening
 * listeners. Child views are looked up by id inside the popup on every press.
 */
package app.exchange.screening.listener

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import app.market.coin.OtcInfoCache
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.CustomizeEditText
import com.garvarex.exchange.new_version.view.PwdSettingView
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView
import com.garvarex.exchange.new_version.view.SelectDateView
import com.garvarex.exchange.widget.LineAdapter4FundsLayout

class ScreeningResetListener(
    val popupView: ScreeningPopupWindowView,
    val context: Context,
) : CommonlyUsedButton.ButtonClickListener {
    override fun onClick() {
        when(popupView.type){
            8->{ // contract history
                // Passes index 0 to each contract selector setter, resetting the time, trading and
                // price choices together.
                popupView.setContractTime(0)
                popupView.setContractSelectTrading(0)
                popupView.setContractSelectPrice(0)
                popupView.commissionedSeries = ""
                // Falls back to empty text when symbolList is null, so symbolAndUnit is not left
                // null here.
                popupView.symbolAndUnit = popupView.symbolList?.get(0)?:""
                // Contract history starts with its checked flag true and its switch checked, which
                // is the opposite of commissioned orders below, where both reset to false.
                popupView.contractHistoryChecked = true
                popupView.beginTime = ""
                popupView.endTime = ""
                val view = popupView.findViewById<View>(R.id.history_contract_screening)
                val sdvHistoryContract = view?.findViewById<SelectDateView>(R.id.sdv_history_history_contract)
                sdvHistoryContract?.reset()
                val switchVisibleHistory = popupView.findViewById<Switch>(R.id.switch_visible_history_contract)
                switchVisibleHistory?.isChecked = true
                val etCurrencyHistory = popupView.findViewById<CustomizeEditText>(R.id.et_currency_history_contract)
                etCurrencyHistory?.setText("")
                // The coin picker shows the localized "all" label instead of going blank, or empty
                // text when the popup has no context.
                popupView.findViewById<PwdSettingView>(R.id.pet_select_coin_history_contract).setEditText(
                    popupView.context?.getString(R.string.screening_all)?:"")
                val view3 = popupView.findViewById<LinearLayout>(R.id.ll_sustainable_layout)
                view3.visibility = View.GONE
            }
            0->{ // commissioned orders
                popupView.setSelectPrice(0)
                popupView.setSelectTrading(0)
                // The default coin is set to the fixed value "btc", while the coin picker and the
                // currency field are emptied.
                popupView.defaultCoin = "btc"
                popupView.symbolAndUnit = popupView.symbolList?.get(0)?:""
                popupView.commissionedChecked = false
                popupView.cancellationsVisible = false
                popupView.beginTime = ""
                popupView.endTime = ""
                val view = popupView.findViewById<View>(R.id.commissioned_layout)
                val sdvHistory = view?.findViewById<SelectDateView>(R.id.sdv_history)
                sdvHistory?.reset()
                val switchVisible = popupView.findViewById<Switch>(R.id.switch_visible_cancellations)
                switchVisible?.isChecked = false
                val etCurrency = popupView.findViewById<CustomizeEditText>(R.id.et_currency)
                etCurrency?.setText("")
                val pwdSettingView = popupView.findViewById<PwdSettingView>(R.id.pet_select_coin)
                pwdSettingView?.setEditText("")
                val llTotal = popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_total_title)
                llTotal?.clear()
            }
            2->{ // transfer records
                // The transfer selector is reset only when the popup allows selecting a transfer
                // type; otherwise its current choice stays.
                if (popupView.isTransferSelectable) {
                    popupView.setSelectTransfer(0)
                }
                val view3 = popupView.findViewById<View>(R.id.otc_transfer)
                val sdvTransferBefore = view3?.findViewById<SelectDateView>(R.id.sdv_transfer)
                // Before anything is cleared, the date view's own select listener is called with
                // the range the view still holds, so its listener sees the last picked dates. The
                // popup's times are cleared after that, and the view itself is reset last.
                sdvTransferBefore?.selectListener?.onDateSelected(sdvTransferBefore.beginTime, sdvTransferBefore.endTime)
                popupView.beginTime = ""
                popupView.endTime = ""
                val view = popupView.findViewById<View>(R.id.otc_transfer)
                val sdvTransfer = view?.findViewById<SelectDateView>(R.id.sdv_transfer)
                sdvTransfer?.reset()
            }
            1->{ // trading
                // The three check flags are cleared first. Each list is then emptied and refilled
                // with the full option set, with a null source list treated as empty.
                popupView.isFaitChecked = false
                popupView.isPaymentChecked = false
                popupView.isCountriesChecked = false
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_fait_title)?.clear()
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_payment_title)?.clear()
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_choose_countries_title)?.clear()
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_fait_title)?.let {
                    it.setPaycoins(popupView.paycoins ?: ArrayList(), true)
                }
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_payment_title)?.let {
                    it.setPayments(popupView.paymentBeans?: ArrayList(), true)
                }
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_choose_countries_title)?.let {
                    it.setCountries(popupView.countryNumberInfos?: ArrayList(), true)
                }
                // The selected transaction type, payment method and their text views are emptied,
                // so confirm would report no trading choice until the user picks again.
                popupView.setTransactionType(0)
                popupView.tradingtypeForTrading = ""
                popupView.paymentMethod = ""
                popupView.findViewById<TextView>(R.id.tv_coin_trading).setText("")
                popupView.findViewById<TextView>(R.id.tv_payment_trading).setText("")
                popupView.findViewById<TextView>(R.id.tv_choose_countries_trading).setText("")
                popupView.findViewById<CustomizeEditText>(R.id.et_money).setText("")
                // coinKey and numberCode default to the first pay coin and the first country; when
                // a list is empty, the previous value is kept.
                if (popupView.paycoins!!.isNotEmpty()){
                    popupView.coinKey = popupView.paycoins!![0].key
                }
                if (popupView.countryNumberInfos!!.isNotEmpty()){
                    popupView.numberCode = popupView.countryNumberInfos!![0].numberCode
                }
            }
            3->{ // fund flowing water
                popupView.beginTime = ""
                popupView.endTime = ""
                val view7 = popupView.findViewById<View>(R.id.otc_fund_pwd)
                val sdvFundBefore = view7?.findViewById<SelectDateView>(R.id.sdv_fund)
                sdvFundBefore?.reset()
                // The fund symbol layout is cleared and rebuilt from fundSymbolList. The selected
                // symbol and its text field are then emptied so nothing stays selected.
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_total_otc_fund_pwd_title).clear()
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_total_otc_fund_pwd_title).setFundSymbols(popupView.fundSymbolList, false)

                popupView.fundFlowingWaterSymbol = ""
                popupView.findViewById<CustomizeEditText>(R.id.cet_otc_symbol).setText("")

            }
            4->{ // OTC orders
                popupView.setSelectForOTC(0)
                val view4 = popupView.findViewById<LinearLayout>(R.id.ll_order_total_title)
                view4.visibility = View.GONE
                // The coin picker shows the fixed text "SAR" after a reset, while the stored
                // payCoin becomes empty text.
                popupView.findViewById<PwdSettingView>(R.id.pet_order_select_coin).setEditText("SAR")
                popupView.findViewById<CustomizeEditText>(R.id.et_order_symbol).setText("")
                popupView.tradeType = ""
                popupView.payCoin = ""
                popupView.coinSymbol = ""
                popupView.findViewById<TextView>(R.id.tv_order_change_trading).setText("")
                popupView.otcByStatus = false
                popupView.beginTime = ""
                popupView.endTime = ""
                val view5 = popupView.findViewById<View>(R.id.otc_my_order)
                val sdvOtc = view5?.findViewById<SelectDateView>(R.id.sdv_otc_order)
                sdvOtc?.reset()
                // The cache instance is created on demand so the following read of defaultPaycoin
                // has an object to read from. The same check repeats in the top-up branch.
                if (OtcInfoCache.instance == null) {
                    OtcInfoCache.instance = OtcInfoCache()
                }
                // payCoinDefault is taken from the cache rather than cleared, so a default pay
                // coin is restored by the reset.
                popupView.payCoinDefault = OtcInfoCache.instance!!.defaultPaycoin
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_order_trading_type_title).clear()
                // The trading-type options are rebuilt from tradingTypeList after clearing, so the
                // list reappears with its full contents.
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_order_trading_type_title)
                    .setTypeList(popupView.tradingTypeList, true)
            }
            5->{ // asset top-up
                popupView.beginTime = ""
                popupView.endTime = ""
                val view5 = popupView.findViewById<View>(R.id.asset_top_up)
                val sdv = view5?.findViewById<SelectDateView>(R.id.sdv_asset_top_up)
                sdv?.reset()
                if (OtcInfoCache.instance == null) {
                    OtcInfoCache.instance = OtcInfoCache()
                }
                popupView.payCoinDefault = OtcInfoCache.instance!!.defaultPaycoin

            }
            7->{ // withdraw records
                if (popupView.isTransferSelectable) {
                    popupView.setSelectWithDraw(0)
                }
                popupView.beginTime = ""
                popupView.endTime = ""
                val viewData = popupView.findViewById<View>(R.id.withdraw_record)
                val sdv = viewData?.findViewById<SelectDateView>(R.id.sdv_withdraw)
                sdv?.reset()
            }
            9->{ // contract bill
                // The contract bill's five category fields and its five option layouts are
                // cleared, together with the shared date range and its date view.
                popupView.transfer = ""
                popupView.closingIncome = ""
                popupView.contractFee = ""
                popupView.blastPosition = ""
                popupView.capitalFee = ""
                popupView.beginTime = ""
                popupView.endTime = ""
                popupView.findViewById<SelectDateView>(R.id.sdv_bill_top_up).reset()
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_bill_title_one).clear()
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_bill_title_two).clear()
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_bill_title_three).clear()
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_bill_title_four).clear()
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_bill_title_five).clear()

            }
            6->{ // mail
                // Mail has no date range; its reset only rebuilds the type list from mailTypeList.
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_mail_type_title)?.clear()
                popupView.findViewById<LineAdapter4FundsLayout>(R.id.ll_mail_type_title)?.setTypeList(popupView.mailTypeList, false)
            }
        }
        // The keyboard is closed for every type, including one with no branch, and the Activity
        // cast throws if context is anything else.
        val inputManager = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.isActive
        val token = (context as Activity).window?.decorView?.windowToken
        inputManager.hideSoftInputFromWindow(token, 0)
    }

}
