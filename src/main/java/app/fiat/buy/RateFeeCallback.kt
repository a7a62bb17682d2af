/*
 * Applies the rate and fee quote for the current buy amount to CryptoBuyFragment's views: the
 * crypto quantity, the exchange rate line, the service and network fees, and the buy detail title.
 * Errors dismiss the progress dialog, and error code 10093 also shows a snackbar built from the
 * fiat label currently on screen.
 */
package app.fiat.buy

import android.view.View
import android.widget.TextView
import app.leverage.SnackbarHelper
import app.network.gson.BaseObserver
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fiat.CryptoRateFeeInfoBean
import com.garvarex.exchange.fiat.fragment.CryptoBuyFragment
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

class RateFeeCallback(private val fragment: CryptoBuyFragment) : BaseObserver<Any>() {

    override fun handleErrorCode(code: Int, msg: String?) {
        super.handleErrorCode(code, msg)
        if (fragment.mContext is NewBaseActivity)
            (fragment.mContext as NewBaseActivity).dismissProgressDialog()
        if (code == 10093) {
            SnackbarHelper.showSnackbar(
                fragment.activity?.window?.decorView,
                java.lang.String.format(
                    // message about the supported payment methods of the chosen fiat currency
                    fragment.getString(R.string.fiat_payment_unsupported),
                    fragment.view?.findViewById<TextView>(R.id.mTvChooseFiat)?.text,
                ),
                false
            )
        }
    }

    override fun onSuccess(data: Any?) {
        val rateFeeInfo = data as CryptoRateFeeInfoBean?
        if (fragment.getHostActivity().isFinishing || fragment.getHostActivity().isDestroyed) return
        if (rateFeeInfo != null) {
            // The payment methods from this quote replace those taken from the buy config, with an
            // empty list when they are absent.
            fragment.mPaymentWays = rateFeeInfo.payWayList ?: ArrayList()
            fragment.requireView().findViewById<TextView>(R.id.mTvCryptoAmount)?.text =
                "${rateFeeInfo.cryptoQuantity}"
            fragment.requireView().findViewById<TextView>(R.id.mTvRate).apply {
                visibility = View.VISIBLE
                // The rate reads per one unit of crypto: cryptoCurrency BTC, cryptoPrice 65000 and
                // fiat USD give "1 BTC ≈ 65000 USD".
                text = "1 ${fragment.cryptoCurrency} ≈ ${rateFeeInfo.cryptoPrice} ${fragment.mSelectedCurrency.fiatCurrency}"
            }
            fragment.requireView().findViewById<TextView>(R.id.mTvThirdPartyServiceFee).apply {
                // Both fee lines put the response's fiatSymbol before the amount, not the selected
                // currency code.
                text = "${rateFeeInfo.fiatSymbol} ${rateFeeInfo.rampFee}"
            }
            fragment.requireView().findViewById<TextView>(R.id.mTvBlockChainNetworkFee).apply {
                text = "${rateFeeInfo.fiatSymbol} ${rateFeeInfo.networkFee}"
            }
            // The title format receives, in this order, the crypto quantity, the crypto name, the
            // fragment's fiatAmount and the fiat code.
            fragment.requireView().findViewById<TextView>(R.id.mTvBuyDetailTitle)?.text =
                java.lang.String.format(
                    fragment.mContext.getString(R.string.buy_detail_title),
                    rateFeeInfo.cryptoQuantity.toString(),
                    fragment.cryptoCurrency,
                    fragment.fiatAmount,
                    fragment.mSelectedCurrency.fiatCurrency
                )
        }
    }
}
