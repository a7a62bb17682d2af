/*
 * Binds one row per group of contracts, where each item is a list of up to three ContractBean. The
 * row title is the first contract's baseSymbol. Each contract fills the button at its list index.
 * convert shows buttons by count, gives every button the normal style and then highlights the
 * current contract from ContractManager. It labels each button with the contract type and maximum
 * leverage. The three buttons are registered as child clicks, so taps reach the adapter's child
 * click listener with the button's view id.
 */
package com.garvarex.exchange.treaty.adapter

import android.view.View
import androidx.core.content.ContextCompat
import app.contract.bean.ContractBean
import app.market.coin.ContractManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp

/**
 * 合约切换选择合约类型界面
 */
open class ChooseContractAdapter(data: ArrayList<ArrayList<ContractBean>>):
    BaseQuickAdapter<ArrayList<ContractBean>, BaseViewHolder>(R.layout.new_contract_choose_dlg_item, data) {

    private val mCBackgroundNormal = ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.mal_main_text_bold)
    private val mCBackgroundHl = ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.mal_main_text)

    override fun convert(helper: BaseViewHolder, item: ArrayList<ContractBean>) {
        item.also { arr ->
            helper.setText(R.id.tv_contract_choose_dlg_title, arr[0].baseSymbol)
            helper.addOnClickListener(R.id.stv_contract_choose_dlg_item_positive)
                                ?.addOnClickListener(R.id.stv_contract_choose_dlg_item_quarter)
                                ?.addOnClickListener(R.id.stv_contract_choose_dlg_item_faduri)
            // Button order fixes the mapping: index 0 positive, 1 quarter, 2 faduri. A contract's
            // index in the group picks its button.
            val sts: ArrayList<SuperTextView?> = arrayListOf(
                helper.getView(R.id.stv_contract_choose_dlg_item_positive),
                helper.getView(R.id.stv_contract_choose_dlg_item_quarter),
                helper.getView(R.id.stv_contract_choose_dlg_item_faduri)
            )
            if (arr.isNotEmpty()) {
                // 按合约数量显示或隐藏按钮
                arr.size.let {
                    // For example, a group of 2 shows the first two buttons and makes the third
                    // INVISIBLE, so it still takes up space. Sizes other than 1 to 3 leave
                    // visibility as the recycled holder had it.
                    when (it) {
                        1 -> {
                            sts[0]?.visibility = View.VISIBLE
                            sts[1]?.visibility = View.INVISIBLE
                            sts[2]?.visibility = View.INVISIBLE
                        }
                        2 -> {
                            sts[0]?.visibility = View.VISIBLE
                            sts[1]?.visibility = View.VISIBLE
                            sts[2]?.visibility = View.INVISIBLE
                        }
                        3 -> {
                            sts[0]?.visibility = View.VISIBLE
                            sts[1]?.visibility = View.VISIBLE
                            sts[2]?.visibility = View.VISIBLE
                        }
                    }
                }
                // Each button first gets the normal colors, then is highlighted if it is the
                // current contract. The reset matters because a recycled holder can carry the
                // highlight from another row.
                arr.forEach {
                    sts[arr.indexOf(it)]?.apply {
                        j = ContextCompat.getColor(mContext, R.color.mal_main_text)
                        postInvalidate()
                    }?.also {
                        ContextCompat.getColor(mContext,R.color.mal_tab_indicator).let {
                            it1 -> it.setTextColor(it1)
                        }
                    }
                    it.apply {
                        val contractId = it.contractId
                        // 当前默认合约高亮显示
                        val default = if (ContractManager.getAllContract().isNotEmpty()) {
                            ContractManager.getAllContract().values
                                .filter {
                                    it.contractId == ContractManager.getContractId(
                                        0,
                                        false
                                    )
                                }.first().also {
                                    it.lastSymbol = ""
                                }
                        } else {
                            ContractManager.getDefaultContract()?.lastSymbol = ""
                            ContractManager.getDefaultContract()
                        }
                        // The current contract's button gets the bold background color and the
                        // mal_tab_rect_normal text color.
                        if (contractId == default?.contractId) {
                            sts[arr.indexOf(it)]?.apply {
                                j = ContextCompat.getColor(mContext, R.color.mal_main_text_bold)
                                postInvalidate()
                            }?.also {
                                ContextCompat.getColor(mContext, R.color.mal_tab_rect_normal)
                                    .let { color -> it.setTextColor(color) }
                            }
                        }
                    }
                }
                // Labels each button with the short name for the contract type and the leverage in
                // brackets, e.g. type 1 with maxLeverageLevel 20 gives the quarter short name
                // followed by "(20x)". Indices past 2 fall back to the third button. A type
                // outside 0 to 2 leaves the button's text unchanged.
                arr.indices.forEach {
                    when(it) {
                        0 -> R.id.stv_contract_choose_dlg_item_positive
                        1 -> R.id.stv_contract_choose_dlg_item_quarter
                        2 -> R.id.stv_contract_choose_dlg_item_faduri
                        else -> R.id.stv_contract_choose_dlg_item_faduri
                    }.let { id ->
                        when(arr[it].contractType) {
                            0 -> {
                                helper.setText(id, this.mContext.getString(R.string.mal_common_contract_type_positive_short) + "(${item[it].maxLeverageLevel}x)")
                            }
                            1 -> {
                                helper.setText(id, this.mContext.getString(R.string.mal_common_contract_type_quarter_short) + "(${item[it].maxLeverageLevel}x)")
                            }
                            2 -> {
                                helper.setText(id, this.mContext.getString(R.string.exchange_contract_faduri_short) + "(${item[it].maxLeverageLevel}x)")
                            }
                        }
                    }
                }
            }
        }
    }
}
