/*
 * Handles clicks in the two-image chooser. A tap on either image stores 1 or 2 in the shared
 * IntRef and swaps the selected and unselected images. The confirm button dismisses the dialog and
 * hands the stored value to onConfirm. ImageToggleBinder reads the same ref to draw the initial
 * state.
 */
package app.verify.dialog

import android.view.View
import android.widget.ImageView
import com.garvarex.exchange.R
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

class ImageToggleClickHandler(
    private val state: Ref.IntRef,
    private val onConfirm: (Int) -> Unit
) : e.u.a.b.b {
    override fun a(holder: BindViewHolder?, v: View, dialog: TDialog) {
        when (v.id) {
            R.id.iv_english_choose_language -> {
                // Nothing happens when this image is already selected, so repeated taps neither
                // rewrite state nor redraw.
                if (state.element != 1) {
                    state.element = 1
                    val ivEn = holder?.getView(R.id.iv_english_choose_language) as ImageView?
                    val ivAr = holder?.getView(R.id.iv_arabic_choose_language) as ImageView?
                    ivEn?.setImageResource(R.mipmap.img_selected)
                    ivAr?.setImageResource(R.mipmap.img_non_selected)
                }
            }
            R.id.iv_arabic_choose_language -> {
                if (state.element != 2) {
                    state.element = 2
                    val ivEn = holder?.getView(R.id.iv_english_choose_language) as ImageView?
                    val ivAr = holder?.getView(R.id.iv_arabic_choose_language) as ImageView?
                    ivEn?.setImageResource(R.mipmap.img_non_selected)
                    ivAr?.setImageResource(R.mipmap.img_selected)
                }
            }
            R.id.tv_confirm_choose_language -> {
                // The dialog is dismissed before onConfirm runs. The value passed is the one
                // stored by the last image tap, or the ref's starting value if neither image was
                // tapped.
                dialog.dismiss()
                onConfirm(state.element)
            }
        }
    }
}
