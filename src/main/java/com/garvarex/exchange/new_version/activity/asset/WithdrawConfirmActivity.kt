/*
 * Shows a withdraw summary built from intent extras and hands the trust switch and confirm button
 * to outside listeners. onCreate reads the address, coin, amount and fee, passes the amount
 * through BigDecimalUtils.subZeroAndDot, and works out the received amount as amount minus fee. It
 * then fills the text views and changes the trust section by whether the address is already
 * trusted. Both listeners get this activity and can read its public fields, which are all set
 * before the listeners are attached.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.timmy.tdialog.TDialog
import app.asset.address.TrustSwitchListener
import app.asset.address.WithdrawConfirmClickListener
import app.util.BigDecimalUtils

class WithdrawConfirmActivity : NewBaseActivity() {
    @JvmField var addressTrusted = false //是否是已信任地址
    @JvmField var dialog: TDialog? = null
    @JvmField var blockChainName = ""
    @JvmField var addressId = ""
    @JvmField var addressContent = ""
    @JvmField var symbol = ""
    var amount = ""
    @JvmField var receiptAmount = ""
    @JvmField var fee = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_confirm)
        if(intent!=null){
            blockChainName = intent.getStringExtra("block_chain_name") ?: ""
            addressId = intent.getStringExtra("addressId") ?: ""
            addressContent = intent.getStringExtra("addrContent") ?: ""
            symbol = intent.getStringExtra("symbol") ?: ""
            amount = intent.getStringExtra("amount") ?: ""
            fee = intent.getStringExtra("fee") ?: ""
            addressTrusted = intent.getBooleanExtra("addressStatus", false)
            // A failure here is only printed, and amount keeps the text read from the intent, so
            // the screen still opens.
            try {
                amount = BigDecimalUtils.subZeroAndDot(amount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        findViewById<TextView>(R.id.tv_adr_content)?.text = addressContent
        findViewById<TextView>(R.id.tv_symbol_content)?.text = symbol
        findViewById<TextView>(R.id.tv_amount_content)?.text = amount
        findViewById<TextView>(R.id.tv_fee_content)?.text = fee
        // The received amount comes from the possibly reformatted amount; for example, amount 10
        // and fee 0.5 give 9.5.
        receiptAmount = BigDecimalUtils.sub(amount, fee).toString()
        findViewById<TextView>(R.id.tv_receipt_amount)?.text =
            String.format(getString(R.string.get_amount), receiptAmount, symbol)
        // A trusted address hides the switch and shows the trusted title. Both branches set the
        // same description text.
        if (addressTrusted) {
            findViewById<Switch>(R.id.switch_trust_adr)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_trust_title)?.text =
                getString(R.string.withdraw_address_trusted)
            findViewById<TextView>(R.id.tv_trust_content)?.text =
                getString(R.string.withdraw_trust_address_desc)
        } else {
            findViewById<TextView>(R.id.tv_trust_content)?.text =
                getString(R.string.withdraw_trust_address_desc)
        }
        // The button is enabled unconditionally, before its click listener is attached below.
        findViewById<CommonlyUsedButton>(R.id.cbtn_confirm)?.setButtonEnabled(true)
        findViewById<Switch>(R.id.switch_trust_adr)?.setOnCheckedChangeListener(
            TrustSwitchListener(this)
        )
        findViewById<CommonlyUsedButton>(R.id.cbtn_confirm)?.setListener(
            WithdrawConfirmClickListener(this)
        )
    }
}
