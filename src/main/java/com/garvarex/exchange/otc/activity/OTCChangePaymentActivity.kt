/*
 * onCreate turns the chosen list into (title, key) pairs and builds one padded TextView per pair
 * in code. A tap goes to choose, which either opens the payment editor or returns the pick, and in
 * both cases closes this screen. The list comes from the choose_item extra, and symbol_open is
 * carried through to the result unchanged.
 */
package com.garvarex.exchange.otc.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.market.coin.OtcInfoCache
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.otc.bean.PaymentBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

/**
 * A list to choose from, built from the cached OTC public info. Opened for a result by the P2P
 * filter (choose_item 0 payment method, 1 currency, 2 region: the pick goes back under
 * choose_payment/choose_payment_key), or to add a receiving method, where picking a type opens
 * EditPaymentActivity (types already bound are left out).
 */
class OTCChangePaymentActivity : NewBaseActivity() {

    /**
     * ITEM_ADD (-1) is also the mode when no choose_item extra is given, so a bare start opens the
     * add list.
     */
    private var chooseItem = ITEM_ADD
    private var symbolOpen = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_change_payment)
        chooseItem = intent.getIntExtra(EXTRA_ITEM, ITEM_ADD)
        symbolOpen = intent.getIntExtra(EXTRA_SYMBOL_OPEN, 0)
        // A missing list means nothing is left out of the add list.
        val bound = intent.getStringArrayListExtra(EXTRA_BOUND) ?: arrayListOf()
        findViewById<PersonalCenterView>(R.id.v_title).setContentTitle(getString(
            if (chooseItem == ITEM_ADD) R.string.title_add_payment_method else R.string.hint_select_payment_way))

        // Makes sure a cache instance exists before its lists are read below.
        if (OtcInfoCache.instance == null) OtcInfoCache.instance = OtcInfoCache(null)
        val cache = OtcInfoCache.instance
        // (title, key) rows; "all" first where a filter can be cleared.
        val rows = ArrayList<Pair<String, String>>()
        // In the add list, a bound list holding otc.payment.alipay leaves Alipay out and lists the
        // remaining payment types.
        when (chooseItem) {
            0 -> {
                rows.add(getString(R.string.all) to "")
                cache.payments2.forEach { rows.add(it.title to it.key) }
            }
            // Currencies have no "all" row, and a currency without a title is listed by its key.
            1 -> cache.paycoins2.forEach { rows.add(it.title.ifEmpty { it.key } to it.key) }
            2 -> {
                rows.add(getString(R.string.all) to "")
                // Regions are keyed by numberCode, which is also shown when a title is empty.
                cache.countries.forEach { rows.add(it.title.ifEmpty { it.numberCode } to it.numberCode) }
            }
            else -> cache.payments2.filter { it.key !in bound }.forEach { rows.add(it.title to it.key) }
        }
        val list = findViewById<LinearLayout>(R.id.activity_change_payment_list)
        // 16dp converted to pixels for the current screen, for example 32 at a density of 2.
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        for ((title, key) in rows) {
            val row = TextView(this)
            row.text = title
            row.setPadding(pad, pad, pad, pad)
            row.setTextColor(ContextCompat.getColor(this, R.color.white))
            // Each click lambda captures its own row's title and key.
            row.setOnClickListener { choose(title, key) }
            list.addView(row)
        }
    }

    private fun choose(title: String, key: String) {
        if (chooseItem == ITEM_ADD) {
            // The new bean carries id 0 and only the picked type and title, which
            // EditPaymentActivity reads to set up the form.
            EditPaymentActivity.q(this, EditPaymentActivity.MODE_ADD, PaymentBean(isOpen = 1, id = 0, payment = key, title = title))
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra("choose_item", chooseItem).putExtra("choose_payment", title)
                .putExtra("choose_payment_key", key).putExtra("symbol_open", symbolOpen))
        }
        // Both branches finish this screen, so Back from the editor skips the list.
        finish()
    }

    companion object {
        /** The request code OTCScreeningActivity reads results under. */
        const val REQUEST_CODE = 9528
        private const val ITEM_ADD = -1
        private const val EXTRA_ITEM = "choose_item"
        private const val EXTRA_SYMBOL_OPEN = "symbol_open"
        private const val EXTRA_BOUND = "bound_payments"

        /** The companion under the name Java callers use. */
        @JvmField val companion = this

        /** Chooses filter [chooseItem] (0 payment, 1 currency, 2 region) for [activity]'s result. */
        fun start(activity: Activity, chooseItem: Int, symbolOpen: Int) {
            activity.startActivityForResult(Intent(activity, OTCChangePaymentActivity::class.java)
                .putExtra(EXTRA_ITEM, chooseItem).putExtra(EXTRA_SYMBOL_OPEN, symbolOpen), REQUEST_CODE)
        }

        /** Adds a receiving method; [boundTypes] are the payment types the user has already. */
        fun start(context: Context, boundTypes: ArrayList<String>) {
            context.startActivity(Intent(context, OTCChangePaymentActivity::class.java)
                .putExtra(EXTRA_ITEM, ITEM_ADD).putStringArrayListExtra(EXTRA_BOUND, boundTypes))
        }

        /**
         * Does the same as the add-list start.
         */
        fun gotoViewMode(context: Context, boundTypes: ArrayList<String>) = start(context, boundTypes)
    }
}
