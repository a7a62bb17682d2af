/*
 * Binds contracts to rows, each with a group header per base and quote pair, a formatted contract
 * name, and a close price coloured by whether rose is negative.
 */
package com.garvarex.exchange.new_version.adapter

import android.text.TextUtils
import app.contract.bean.ContractBean
import app.market.coin.AmountFormatter
import app.leverage.ColorResolver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R

class SelectContractAdapter (
    var data: ArrayList<ContractBean>
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.contract_coin_item, data){


    override fun convert(holder: BaseViewHolder, item: Any?) {
        val contractBean = item as ContractBean?

        val contractName = "${contractBean?.baseSymbol}${contractBean?.quoteSymbol}"
        // The header shows at the first row and wherever the concatenated symbols differ from the
        // previous row; for example, "BTC" plus "USDT" gives "BTCUSDT". setGone(id, true) makes
        // the view visible.
        if (holder.adapterPosition==0){
            holder.setGone(R.id.contract_area_title, true)
            holder.setGone(R.id.contract_area_top, true)
            holder.setText(R.id.contract_area_title, contractName)
        }else{
            val lastData = this.data[holder.adapterPosition-1]
            val lastCoin = "${lastData.baseSymbol}${lastData.quoteSymbol}"
            if (lastCoin!=contractName){
                holder.setText(R.id.contract_area_title, contractName)
                holder.setGone(R.id.contract_area_title, true)
                holder.setGone(R.id.contract_area_top, true)
            }else{
                holder.setGone(R.id.contract_area_title, false)
                holder.setGone(R.id.contract_area_top, false)
            }

        }

        val contractName2 =  AmountFormatter.ContractFactory.formatContractName(mContext,contractBean?.contractId)
        holder.setText(R.id.contract_name, contractName2)
        // An empty close price shows "--"; otherwise the price is formatted with pricePrecision,
        // or with 4 when that is null.
        holder.setText(R.id.close,
            if (TextUtils.isEmpty(contractBean?.closePrice)) "--"
            else AmountFormatter.ContractFactory.formatPrecision(contractBean?.closePrice!!,contractBean!!.pricePrecision?:4)
        )

        // A null rose becomes 0.0 and so takes the rising colour, as an unchanged price does.
        val rose = contractBean?.rose?:0.0

        if (rose<0){
            holder.setTextColor(
                R.id.close,
                ColorResolver.depthColorProvider.getColor(false)
            )
        }else{
            holder.setTextColor(
                R.id.close,
                ColorResolver.depthColorProvider.getColor(true)
            )
        }
    }

}
