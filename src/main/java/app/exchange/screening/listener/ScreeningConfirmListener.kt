/*
 * Handles the confirm button of the screening popup. It reads popupView.type and passes the filter
 * values currently held in the popup's fields to the listener registered for that type, then hides
 * the popup and the soft keyboard. The popup is the shared state: its fields are filled while the
 * user edits, and this class only reads them at the moment of the click. Types 0 through 9 each
 * map to one listener, and any other type goes straight to hiding. The context must be an
 * Activity, because its window token is needed to close the keyboard.
 */
package app.exchange.screening.listener

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView

/**
 * Holds the popup that supplies the filter values, and the context used for the input-method
 * service and the window token.
 */
class ScreeningConfirmListener(
    val popupView: ScreeningPopupWindowView,
    val context: Context,
) : CommonlyUsedButton.ButtonClickListener {
    override fun onClick() {
        // Each branch fires only when its listener is set, so a missing listener means the press
        // just closes the popup without reporting anything.
        when(popupView.type){
            8->{ // contract history
                if (popupView.contractScreeningListener != null) {
                    // beginTime and endTime are shared by every date-filtered type, so the range
                    // last chosen on the popup is the one reported here.
                    popupView.contractScreeningListener?.onConfirm(
                        popupView.contractHistorySelectStatus,
                        popupView.commissionedSeries,
                        popupView.contractTimer,
                        popupView.tradingType,
                        popupView.priceType,
                        popupView.beginTime,
                        popupView.endTime
                    )
                }
            }
            0->{ // commissioned orders
                if (popupView.commissIonedListener != null) {
                    popupView.commissIonedListener?.onConfirm(
                        popupView.commissiondCheckedStatus,
                        popupView.commissionedSymbol,
                        popupView.symbolAndUnit,
                        popupView.tradingType,
                        popupView.priceType,
                        popupView.beginTime,
                        popupView.endTime
                    )
                }
            }
            2->{ // transfer records
                if (popupView.transferListener != null) {
                    popupView.transferListener?.onConfirm(popupView.transferType, popupView.beginTime, popupView.endTime)
                }
            }
            1->{ // trading
                if (popupView.tradingListener != null) {
                    // Trading takes no date range and reports only its type, amount and
                    // payment-related selections.
                    popupView.tradingListener?.onConfirm(
                        popupView.tradingtypeForTrading,
                        popupView.tradingAmount,
                        popupView.payType,
                        popupView.paymentMethod,
                        popupView.choosecountries
                    )
                }
            }
            3->{ // fund flowing water
                if (popupView.fundFlowingWaterListenre != null) {
                    popupView.fundFlowingWaterListenre?.onConfirm(popupView.fundFlowingWaterSymbol, popupView.fundFlowingWaterType, popupView.beginTime, popupView.endTime)
                }
            }
            4->{ // OTC orders
                if (popupView.otcOrderListener != null) {
                    popupView.otcOrderListener?.onConfirm(
                        popupView.tradeType, popupView.payCoin,popupView.coinSymbol, popupView.otcByStatus,popupView.beginTime, popupView.endTime
                    )
                }
            }
            5->{ // asset top-up
                if (popupView.assetTopUpListener != null) {
                    popupView.assetTopUpListener?.onConfirm(popupView.beginTime, popupView.endTime)
                }
            }
            7->{ // withdraw records
                if (popupView.widthDrawListener != null) {
                    popupView.widthDrawListener?.onConfirm(popupView.beginTime, popupView.endTime,
                        popupView.withDrawType
                    )
                }
            }
            6 ->{ // mail
                if (popupView.mailScreeningListener != null) {
                    popupView.mailScreeningListener?.onConfirm(
                        popupView.mailType
                    )
                }
            }
            9->{ // contract bill
                if (popupView.contractBillListener != null) {
                    popupView.contractBillListener?.onConfirm(
                            popupView.transfer,
                            popupView.closingIncome,
                            popupView.contractFee,
                            popupView.blastPosition,
                            popupView.capitalFee,
                            popupView.beginTime,
                            popupView.endTime)
                }
            }
        }
        // Hiding runs after the dispatch, so listeners receive the values while the popup is still
        // visible. It happens for every type, even when no listener ran.
        popupView.visibility = View.GONE
        val inputManager = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.isActive
        // The cast throws if context is not an Activity. The decor view's token identifies the
        // window whose keyboard is closed.
        val token = (context as Activity).window?.decorView?.windowToken
        inputManager.hideSoftInputFromWindow(token, 0)
    }
}
