package com.garvarex.exchange.treaty.adapter

import android.view.View
import android.widget.ImageView
import app.common.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.coin.CoinBean

/**
 *合约切换币对界面
 */
open class ChooseCoinAdapter(data: ArrayList<CoinBean>): BaseQuickAdapter<CoinBean, BaseViewHolder>(R.layout.new_coin_item, data) {

    /**
     * Binds a coin's icon and name. The check mark is shown only when isSelected is true. It is
     * set to GONE otherwise, because a recycled holder keeps the visibility from its earlier coin.
     */
    override fun convert(helper: BaseViewHolder?, item: CoinBean?) {
        CommonUtils.loadImage(this.mContext,item?.icon,helper!!.getView<ImageView>(R.id.ivHead))
        helper.setText(R.id.tvName,item?.name)
        if (item?.isSelected!!){
            helper.getView<View>(R.id.select_image)?.visibility = View.VISIBLE
        }else{
            helper.getView<View>(R.id.select_image)?.visibility = View.GONE

        }
    }
}
