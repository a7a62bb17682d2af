/*
 * Shows a guide for depositing by bank transfer with a given payment method. onCreate reads the
 * payment method and currency from intent extras, then fills the icon and step texts, then builds
 * one row per info entry. The title bar and submit button get listener objects built with this
 * activity, attached only after both fields are set.
 */
package com.garvarex.exchange.fiat.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.common.CommonUtils
import app.common.widget.CopyValueClickListener
import app.fiat.bridge.BankDepositGuideTitleListener
import app.fiat.bridge.BankDepositNextClickListener
import com.bumptech.glide.request.RequestOptions
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fiat.PaymentMethod
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.garvarex.exchange.widget.BankDepositGuideItemView
import kotlinx.android.synthetic.main.activity_bank_deposit_guide.*

class BankDepositGuideActivity : NewBaseActivity() {
    // Null when the extra is absent, so every use below goes through safe calls.
    @JvmField var paymentMethod: PaymentMethod? = null
    @JvmField var currency: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_deposit_guide)
        paymentMethod = intent.getParcelableExtra("payment_method")
        currency = intent.getStringExtra("currency")

        title_bar.setOnTitleBarListener(BankDepositGuideTitleListener(this))
        mTvSubmit.setOnClickListener(BankDepositNextClickListener(this))

        // The same failed-logo image is the placeholder while loading and the fallback on error.
        val depositIconOptions = RequestOptions().placeholder(R.mipmap.fiat_payment_logo_failed)
                .error(R.mipmap.fiat_payment_logo_failed)
        CommonUtils.loadImage(this, paymentMethod?.logo, mIvBankIcon, depositIconOptions)
        // A null name or currency is formatted as the text "null" by String.format.
        mTvBankInfo.text = String.format(getString(R.string.transfer_and_deposit), paymentMethod?.name, currency)
        mTvFirstStepTitle.text = String.format(getString(R.string.login_bank_app), paymentMethod?.name)
        mTvSubmit.text = String.format(getString(R.string.via_bank_transfer), paymentMethod?.name)
        // Fills in the working hours start and end and the processing duration.
        mTvThirdStepContent.text = String.format(getString(R.string.bank_deposit_info_submit_tip), paymentMethod?.working_time?.start,
                paymentMethod?.working_time?.end, paymentMethod?.process_duration)

        // Clears the container so it holds only the rows built below.
        mLlDepositInfo.removeAllViews()
        paymentMethod?.info?.forEach { info ->
            val itemView = BankDepositGuideItemView(this)
            val key = info.key
            val value = info.value
            val copyable = info.copyable
            // For example, value "0.5" shows as 50.0%, and a value that does not parse shows as
            // null%.
            if ("fee" == key) {
                // the fee comes as a fraction and is shown as a percentage
                (itemView.findViewCached(R.id.mTvInfo) as TextView).text =
                        "${CommonUtils.getStringByKey(itemView.context, key)}: ${value.toFloatOrNull()?.times(100)}%"
            } else {
                (itemView.findViewCached(R.id.mTvInfo) as TextView).text =
                        "${CommonUtils.getStringByKey(itemView.context, key)}: $value"
            }
            (itemView.findViewCached(R.id.mTvCopy) as TextView).visibility = if (copyable) View.VISIBLE else View.GONE
            // The copy action is hidden and gets no listener for entries that are not copyable.
            if (copyable) {
                (itemView.findViewCached(R.id.mTvCopy) as TextView).setOnClickListener(CopyValueClickListener(itemView, value))
            }
            // Rows appear in the same order as the info list.
            mLlDepositInfo.addView(itemView)
        }
    }
}
