/*
 * Draws the starting state of a two-image chooser from a shared IntRef. ImageToggleClickHandler
 * reads and writes the same ref, so both must be given the same instance to stay in step.
 */
package app.verify.dialog

import android.widget.ImageView
import com.garvarex.exchange.R
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

/**
 * 功能描述：图片切换ViewBinder
 *
 */
class ImageToggleBinder(private val state: Ref.IntRef) : e.u.a.b.a {
    override fun a(holder: BindViewHolder) {
        // Both lookups are nullable, and a missing view is skipped without affecting the other
        // one.
        val ivEn = holder.getView(R.id.iv_english_choose_language) as ImageView?
        val ivAr = holder.getView(R.id.iv_arabic_choose_language) as ImageView?
        // state 2 marks the second image as chosen, anything else the first
        if (state.element == 2) {
            ivEn?.setImageResource(R.mipmap.img_non_selected)
            ivAr?.setImageResource(R.mipmap.img_selected)
        } else {
            ivEn?.setImageResource(R.mipmap.img_selected)
            ivAr?.setImageResource(R.mipmap.img_non_selected)
        }
    }
}
