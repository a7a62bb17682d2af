/*
 * Binds home service entries: each row's icon is loaded from imageUrl into iv_new_service_icon,
 * with the loading drawable shown both while waiting and on failure, and the title set in
 * tv_resource_name.
 */
package com.garvarex.exchange.ui.adapter

import android.app.Activity
import android.widget.ImageView
import app.common.CommonUtils
import app.image.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.newhomepage.HomepageIndexBean

open class NewHomePageServiceAdapter(data: ArrayList<HomepageIndexBean.CmsAppData>)
    : BaseQuickAdapter<HomepageIndexBean.CmsAppData, BaseViewHolder>(R.layout.adapter_new_home_service_item, data) {

    override fun convert(helper: BaseViewHolder, item: HomepageIndexBean.CmsAppData?) {
        // The context is cast to Activity, so this adapter must be attached through an Activity
        // context.
        CommonUtils.loadImage(
                mContext as Activity,
                item?.imageUrl,
                helper.getView<ImageView>(R.id.iv_new_service_icon),
                ImageOptions().also {
                    it.placeholder(R.drawable.aoke_image_loading).error(R.drawable.aoke_image_loading)
                }
        )
        helper.setText(R.id.tv_resource_name, item?.title)
    }
}
