/*
 * Shows every contract held by ContractManager in a vertical list through ChooseContractAdapter,
 * which falls back to an empty-state layout when there are none. Item child clicks go to a
 * TreatyChildClickListener built from this activity, a placeholder LinearLayout and the selected
 * font and background colors. The close icon ends the activity.
 */
package com.garvarex.exchange.treaty

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.treaty.adapter.ChooseContractAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.market.coin.ContractManager
import app.contract.ui.TreatyChildClickListener
import kotlinx.android.synthetic.main.activity_treaty_change.*

class ChangeTreatyActivity : NewBaseActivity() {
    val tag = ChangeTreatyActivity::class.java.simpleName
    private lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_treaty_change)
        context = this
        val size = ContractManager.getContractMap().size.toString()
        val map = ContractManager.getContractMap().values
        // The map's values are copied into an ArrayList so the adapter gets an indexable list,
        // ordered as the map iterates.
        val datas = ArrayList(map)
        val adapter = ChooseContractAdapter(datas)
        val mnager = LinearLayoutManager(context)
        rv_contract.layoutManager = mnager
        adapter.bindToRecyclerView(rv_contract)
        adapter.setEmptyView(R.layout.empty_view_term)
        rv_contract.adapter = adapter
        //初始化颜色
        val select_bg_color = ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.color_bg_blue)
        val select_font_color = ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.color_08CF71)
        // A new, detached LinearLayout is passed as the starting previous view, so the listener
        // holds a view object before any item has been picked.
        var lastView = LinearLayout(context)
        val treatyChildClickListener =
            TreatyChildClickListener(
                this,
                lastView,
                select_font_color,
                select_bg_color
            )
        adapter.setOnItemChildClickListener(treatyChildClickListener)
        iv_close.setOnClickListener {
            this.finish()
        }

    }

}
