/*
 * Holds the OTC filter choices for payment type, currency and region, and shows them as labels.
 * Each of the five controls gets an OtcScreeningClickListener with its own index and this
 * activity. Picked values come back through onActivityResult, which writes the display text and
 * key pair for the chosen category. onResume then repaints the three labels from those fields.
 * Android delivers onActivityResult before onResume when returning, so a new choice is visible as
 * soon as the screen reappears. An empty display string means no filter and shows a placeholder.
 */
package com.garvarex.exchange.otc.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import unnamed.OtcScreeningClickListener

class OTCScreeningActivity : NewBaseActivity() {

    /**
     * Which category the last accepted result applied to: 0 payment, 1 currency, 2 region. Any
     * other value changes no filter.
     */
    var selectedItem = 0

    @JvmField var symbolOpen = 0

    @JvmField var regionType :String = ""
    @JvmField var regionKey :String = ""
    @JvmField var currencyType:String = ""
    /**
     * currencyKey starts as CNY and currencyType gets its text in onCreate, so a fresh screen
     * already has a currency filter rather than none.
     */
    @JvmField var currencyKey:String = "CNY"
    @JvmField var payType :String = ""
    @JvmField var payTypeKey :String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Only results for request code 9528 that return RESULT_OK are applied. The data Intent is
        // then required, because the !! throws when it is null.
        if (requestCode == 9528 && resultCode == Activity.RESULT_OK) {
            selectedItem = data!!.getIntExtra("choose_item", 0)
            when (selectedItem) {
                0 -> {
                    payType = data.getStringExtra("choose_payment") ?: ""
                    payTypeKey = data.getStringExtra("choose_payment_key") ?: ""
                    // Choosing the entry whose text equals R.string.all clears both fields. For
                    // example, picking All after a specific method leaves payType and payTypeKey
                    // empty, so onResume shows buy_seller_all in grey.
                    if (payType == getString(R.string.all)) {
                        payType = ""
                        payTypeKey = ""
                    }
                }
                // Currency has no All reset: whatever text and key come back are kept. Missing
                // extras become empty strings, which onResume shows as or_cny.
                1 -> {
                    currencyType = data.getStringExtra("choose_payment") ?:  ""
                    currencyKey = data.getStringExtra("choose_payment_key") ?:  ""

                }
                2 -> {
                    regionType = data.getStringExtra("choose_payment") ?:  ""
                    regionKey  = data.getStringExtra("choose_payment_key")?: ""
                    if (regionType == getString(R.string.all)) {
                        regionType = ""
                        regionKey = ""
                    }

                }
            }
            // symbol_open is read for every accepted result, whichever category was chosen, and
            // defaults to 0.
            symbolOpen = data.getIntExtra("symbol_open",0)

        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_screening)
        currencyType = getString(R.string.or_cny)
        // The index passed with each listener separates the controls: 0 reset, 1 done, 2 payment
        // row, 3 currency row, 4 region row.
        findViewById<Button>(R.id.activity_otc_screening_reset_btn).setOnClickListener(OtcScreeningClickListener(0, this))
        findViewById<Button>(R.id.activity_otc_screening_done_btn).setOnClickListener(OtcScreeningClickListener(1 ,this))
        findViewById<RelativeLayout>(R.id.activity_otc_screening_pay_type_layout).setOnClickListener(OtcScreeningClickListener(2 ,this))
        findViewById<RelativeLayout>(R.id.activity_otc_screening_currency_type_layout).setOnClickListener(OtcScreeningClickListener(3 ,this))
        findViewById<RelativeLayout>(R.id.activity_otc_screening_region_type_layout).setOnClickListener(OtcScreeningClickListener(4 ,this))
    }


    public override fun onResume() {
        super.onResume()
        // Each label falls back to a placeholder string when its field is empty, which is how the
        // All choice and an untouched filter both appear.
        findViewById<TextView>(R.id.activity_otc_screening_pay_type).text = if (TextUtils.equals(payType,"")) getString(R.string.buy_seller_all) else payType
        findViewById<TextView>(R.id.activity_otc_screening_currency_type).text = if (TextUtils.equals(currencyType,"")) getString(R.string.or_cny) else currencyType
        findViewById<TextView>(R.id.activity_otc_screening_region_type).text =  if(TextUtils.equals(regionType,"")) getString(R.string.region) else regionType

        //Memo: 初始化或者重置文本内容设置颜色
        if (!TextUtils.isEmpty(payType)){
            findViewById<TextView>(R.id.activity_otc_screening_pay_type).setTextColor(ContextCompat.getColor(this, R.color.white))
        }else{
            findViewById<TextView>(R.id.activity_otc_screening_pay_type).setTextColor(ContextCompat.getColor(this, R.color.color_7585A0))
        }

        // Only the payment and region labels switch between white for an active filter and grey
        // 7585A0 for none; the currency label keeps its layout color.
        if (!TextUtils.isEmpty(regionType)){
            findViewById<TextView>(R.id.activity_otc_screening_region_type).setTextColor(ContextCompat.getColor(this, R.color.white))
        }else{
            findViewById<TextView>(R.id.activity_otc_screening_region_type).setTextColor(ContextCompat.getColor(this, R.color.color_7585A0))
        }

    }
}
