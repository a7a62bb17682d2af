/*
 * Receives the result of a create-order request on behalf of a TradeView. On success it posts a
 * true login status, calls d() on the create-order button and shows a success snackbar. It then
 * refreshes the available balance, clears the volume field and restyles every second radio button
 * in rg_trade. On error the base observer handles the code first, then the button gets the same
 * d() call and the server message is shown.
 */
package app.trade.input

import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import app.leverage.SnackbarHelper
import app.network.gson.BaseObserver
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.depth.TradeView

class CreateOrderCallback(private val tradeView: TradeView) : BaseObserver<Any>() {
    override fun onSuccess(`object`: Any?) {
        // postValue can be called from any thread, and observers receive the value later on the
        // main thread.
        CVCTradeFragment.loginStatusLive.postValue(true)
        val buyButon = tradeView.findViewById<CommonlyUsedButton>(R.id. cbtn_create_order)
        buyButon?.d()
        SnackbarHelper.showSnackbar(tradeView.rootView, tradeView.context.getString(R.string.create_order_success), true)

        tradeView.getAvailableBalance()
        val mTradeValue = tradeView.findViewById<EditText>(R.id.et_volume)
        mTradeValue?.text?.clear()
        tradeView.findViewById<EditText>(R.id.et_volume)?.invalidate()
        val tag = tradeView.TAG
        val et_volume = tradeView.findViewById<EditText>(R.id.et_volume)

        // Reset every second child of the radio group to the unchecked look
        for (i in 0 until tradeView.findViewById<RadioGroup>(R.id.rg_trade).childCount step 2) {
            val view = tradeView.findViewById<RadioGroup>(R.id.rg_trade)?.getChildAt(i)
            val rb = view as RadioButton
            rb.setTextColor(ContextCompat.getColor(MalFinanceApp.appContext, R.color.color_2A2929))
            rb.setBackgroundResource(R.color.perp_bg_no_check)
        }
    }


    override fun handleErrorCode(code: Int, msg: String?) {
        // The base handling runs first, before the button and the snackbar are updated.
        super.handleErrorCode(code, msg)
        val buyButon = tradeView.findViewById<CommonlyUsedButton>(R.id. cbtn_create_order)
        buyButon?.d()

        // A null message becomes an empty string, so a snackbar is still shown.
        SnackbarHelper.showSnackbar(tradeView.rootView, msg?:"", false)
    }
}
