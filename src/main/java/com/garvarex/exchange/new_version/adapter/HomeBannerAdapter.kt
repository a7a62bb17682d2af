/*
 * Feeds image URLs to a banner carousel. Each page is a full-size, center-cropped ImageView made
 * in code, with no layout file. At bind time the URL is loaded into that view with an options
 * object that is given the default banner drawable.
 */
package com.garvarex.exchange.new_version.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garvarex.exchange.R
import com.youth.banner.adapter.BannerAdapter
import e.h.a.o.d
import app.common.CommonUtils

class HomeBannerAdapter(mContext: Context,mList: List<String>)
    : BannerAdapter<String, HomeBannerAdapter.BannerViewHolder>(mList) {
    private var context: Context = mContext
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // The view is built directly with MATCH_PARENT on both axes so each image fills the whole
        // banner page.
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: String?, position: Int, size: Int) {

        // Both option calls receive the same default banner resource.
        val options = d()
        options.g(R.mipmap.image_img_banner_default).k(R.mipmap.image_img_banner_default)
        // The constructor's context must be an Activity, or this cast throws when the first page
        // binds.
        CommonUtils.loadImageWithOptions(context as Activity, data, holder.imageView, options)

    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView? = itemView as ImageView

    }

}
