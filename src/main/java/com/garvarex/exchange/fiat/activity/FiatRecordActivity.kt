/*
 * Shows one of two record fragments in flFragment, switched through a filter label, and fetches
 * the customer support address. onCreate takes the start index from the intent and labels
 * mTvRecordType from tabTitles. It also gives RecordAdapter a click handler that updates
 * selectedIndex, the label and the fragment together. showSelectedFragment writes placement
 * settings into the chosen fragment's arguments, and initAddWithArgument reads them back to build
 * and commit a replace transaction.
 */
package com.garvarex.exchange.fiat.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.api.ApiManager
import app.fiat.bridge.FiatRecordFilterClickListener
import app.fiat.bridge.FiatRecordSupportCallback
import app.fiat.bridge.FiatRecordTitleListener
import app.exchange.common.view.RecordAdapter
import com.hjq.bar.TitleBar
import com.garvarex.exchange.R
import com.garvarex.exchange.base.BaseFragment
import com.garvarex.exchange.fiat.fragment.FiatExchangeRecordFragment
import com.garvarex.exchange.fiat.fragment.FiatTradeRecordFragment
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import rx.reactive.core.android.schedulers.MainThreadScheduler
import rx.reactive.core.schedulers.IoScheduler

class FiatRecordActivity : NewBaseActivity() {

    /**
     * Indexes 0 and 1 line up with the two entries of tabTitles, so selectedIndex must stay within
     * 0..1.
     */
    private val fragments =
        arrayListOf<BaseFragment>(FiatExchangeRecordFragment(), FiatTradeRecordFragment())
    /**
     * Created in onCreate with the start index; its itemClickListener switches the shown fragment.
     */
    @JvmField var adapter: RecordAdapter? = null
    private var selectedIndex = BUY_SELL_HISTORY
    /** The customer-support page URL, filled by FiatRecordSupportCallback and opened by the title bar. */
    @JvmField var title: String = ""

    var tabTitles = arrayListOf<String>()

    private fun showSelectedFragment() {
        val fragment: BaseFragment = fragments[selectedIndex]
        val identifier = fragments[selectedIndex].javaClass.simpleName
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The bundle is created and attached only the first time a fragment is shown; later calls
        // reuse it and overwrite the same keys.
        val args: Bundle = fragment.arguments ?: Bundle().also {
            fragment.arguments = it
        }
        args.putInt("args_id", R.id.flFragment)
        args.putBoolean("args_is_hide", false)
        args.putBoolean("args_is_add_stack", false)
        // The tag is the simple class name, for example FiatTradeRecordFragment, and replace uses
        // it as the fragment tag.
        args.putString("args_tag", identifier)
        initAddWithArgument(fragmentManager, transaction, fragment)
    }

    private fun initAddWithArgument(
        manager: FragmentManager,
        transaction: FragmentTransaction,
        vararg fragments: Fragment
    ) {
        fragments.forEach {
            // This return leaves initAddWithArgument itself, not just this element, so a fragment
            // without arguments means nothing is committed; showSelectedFragment always sets them
            // first.
            val args: Bundle = it.arguments ?: return
            val identifier: String = args.getString("args_tag", it.javaClass.name)
            // replace removes whatever the container holds before adding this fragment, so only
            // one record list is shown.
            transaction.replace(args.getInt("args_id"), it, identifier)
            // showSelectedFragment passes false, so switching tabs adds no back-stack entry and
            // back does not step through earlier tabs.
            if (args.getBoolean("args_is_add_stack")) {
                transaction.addToBackStack(identifier)
            }
        }
        // Allowing state loss lets the commit run even after state was saved, and
        // executePendingTransactions then applies it at once rather than later.
        transaction.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fiat_record)

        // A missing extra falls back to BUY_SELL_HISTORY (0), which selects the first fragment and
        // the exchange_record title.
        selectedIndex = intent.getIntExtra(EXTRA_INDEX_TAB, BUY_SELL_HISTORY)
        adapter = RecordAdapter(this@FiatRecordActivity, selectedIndex)

        tabTitles = arrayListOf(
            this@FiatRecordActivity.getString(R.string.exchange_record),
            this@FiatRecordActivity.getString(R.string.quick_trade_record)
        )
        findViewById<AppCompatTextView>(R.id.mTvRecordType).text = tabTitles[selectedIndex]
        findViewById<TitleBar>(R.id.mTitleBar).setOnTitleBarListener(FiatRecordTitleListener(this@FiatRecordActivity))
        findViewById<AppCompatTextView>(R.id.mTvRecordType)
            .setOnClickListener(FiatRecordFilterClickListener(this@FiatRecordActivity))
        // Lets the adapter switch tabs by index, changing the label and the fragment together.
        adapter?.itemClickListener = {
            selectedIndex = it
            findViewById<AppCompatTextView>(R.id.mTvRecordType).text = tabTitles[selectedIndex]
            showSelectedFragment()
        }
        showSelectedFragment()

        // 初始化单例
        if (ApiManager.instance == null) {
            // Same double-checked creation as elsewhere: the inner null check keeps a single
            // ApiManager instance.
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        val api = ApiManager.instance!!
        // The request runs on the IO scheduler, and its result is delivered to
        // FiatRecordSupportCallback on the main thread.
        api.getCustomerSupport()
            .subscribeOn(IoScheduler.IO)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(FiatRecordSupportCallback(this@FiatRecordActivity))

    }

    companion object {
        private const val EXTRA_INDEX_TAB = "index_tab"
        const val BUY_SELL_HISTORY = 0
    }
}
