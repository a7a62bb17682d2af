/*
 * Handles clicks on the buy form by an integer action code, casting target to CryptoBuyFragment in
 * every handled branch. Code 0 opens the payment screen, and code 1 opens the fiat currency
 * choice, loading the list first when it is empty. Codes 2 and 3 show fee explanation dialogs, and
 * any other code does nothing.
 */
package com.garvarex.exchange.fiat.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.fiat.buy.CountryListCallback
import app.api.ApiManager
import app.api.SignatureUtil
import app.verify.dialog.ExchangeDialogs
import com.garvarex.exchange.R
import com.garvarex.exchange.fiat.activity.CryptoBuyPaymentActivity
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

/**
 * target is typed Any, but each handled action casts it, so passing another type throws
 * ClassCastException on click.
 */
class FragmentClickListener internal constructor(private val action: Int, internal val target: Any) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Sends the displayed crypto amount text as is, the raw fiatAmount string and side
            // BUY. A missing fiat currency or country becomes an empty string.
            0 -> {
                val self = target as CryptoBuyFragment
                val context = self.hostContext
                val fiatCurrency = self.selectedCurrency.fiatCurrency ?: ""
                val fiatCountryCode = self.selectedCurrency.country ?: ""
                val cryptoAmount = self.requireView().findViewById<TextView>(R.id.mTvCryptoAmount).text.toString()
                val intent = Intent(context, CryptoBuyPaymentActivity::class.java)
                intent.putExtra("fiat_currency", fiatCurrency)
                intent.putExtra("fiat_country_code", fiatCountryCode)
                intent.putExtra("amount", self.fiatAmount)
                intent.putExtra("crypto_currency", self.cryptoCurrency)
                intent.putExtra("crypto_network", self.cryptoNetwork)
                intent.putExtra("crypto_amount", cryptoAmount)
                intent.putExtra("side", "BUY")
                // Copied into an ArrayList because putParcelableArrayListExtra accepts only that
                // type.
                intent.putParcelableArrayListExtra("payment_way_list", ArrayList(self.paymentWays))
                context.startActivity(intent)
            }
            1 -> {
                val self = target as CryptoBuyFragment
                // With no sections loaded, this click starts a signed fetch handled by
                // CountryListCallback instead of opening the dialog. Once sections exist, the
                // click opens the bottom sheet directly.
                if (self.fiatCountrySections.isEmpty()) {
                    if (self.hostContext is NewBaseActivity) (self.hostContext as NewBaseActivity).showProgressDialog()
                    if (ApiManager.instance == null) {
                        synchronized(ApiManager::class.java) {
                            if (ApiManager.instance == null) {
                                ApiManager.instance = ApiManager()
                            }
                        }
                    }
                    val apiManager = ApiManager.instance!!
                    val params = apiManager.createBaseParams(false)
                    SignatureUtil.sign(params)
                    apiManager.apiService.getFiatCurrencies(params)
                        .subscribeOn(p2.a.a.h.a.b)
                        .observeOn(p2.a.a.a.a.a.b())
                        .subscribe(CountryListCallback(self))
                } else {
                    CryptoBuyFragment.showFiatCurrencyListDialog(self)
                }
            }
            // Codes 2 and 3 differ only in the title and description strings they pass to the
            // message dialog.
            2 -> {
                val self = target as CryptoBuyFragment
                ExchangeDialogs.showMessageDialog(self.hostActivity,
                    self.getString(R.string.third_party_service_fee),
                    self.getString(R.string.third_party_service_fee_desc))
            }
            3 -> {
                val self = target as CryptoBuyFragment
                ExchangeDialogs.showMessageDialog(self.hostActivity,
                    self.getString(R.string.blockchain_network_fee),
                    self.getString(R.string.blockchain_network_fee_desc))
            }
        }
    }
}
