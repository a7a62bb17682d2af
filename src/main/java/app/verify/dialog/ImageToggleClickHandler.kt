package app.verify.dialog

import android.view.View
import android.widget.ImageView
import com.garvarex.exchange.R
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

/**
 * When given the same ref as ImageToggleBinder, a value stored here is what that binder shows on
 * its next bind.
 */
class ImageToggleClickHandler(
    private val state: Ref.IntRef,
    private val onConfirm: (Int) -> Unit
) : e.u.a.b.b {
    override fun a(holder: BindViewHolder?, v: View, dialog: TDialog) {
        when (v.id) {
            R.id.bi_iv_en -> {
                // Tapping the image that is already chosen does nothing; only a change writes
                // state and swaps the two images.
                if (state.element != 1) {
                    state.element = 1
                    val ivEn = holder?.getView(R.id.bi_iv_en) as ImageView?
                    val ivAr = holder?.getView(R.id.bi_iv_ar) as ImageView?
                    ivEn?.setImageResource(R.mipmap.img_selected)
                    ivAr?.setImageResource(R.mipmap.img_non_selected)
                }
            }
            R.id.bi_iv_ar -> {
                if (state.element != 2) {
                    state.element = 2
                    val ivEn = holder?.getView(R.id.bi_iv_en) as ImageView?
                    val ivAr = holder?.getView(R.id.bi_iv_ar) as ImageView?
                    ivEn?.setImageResource(R.mipmap.img_non_selected)
                    ivAr?.setImageResource(R.mipmap.img_selected)
                }
            }
            R.id.bi_confirm_button -> {
                // Dismisses first, then reports whatever state holds, which is its starting value
                // if neither image was tapped.
                dialog.dismiss()
                onConfirm(state.element)
            }
        }
    }
}
