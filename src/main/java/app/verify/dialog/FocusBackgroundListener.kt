/*
 * Swaps the background drawable of the boxed view between the green gradient on focus and the gray
 * one off focus.
 */
package app.verify.dialog

import android.view.View
import com.garvarex.exchange.R
import kotlin.jvm.internal.Ref

/**
 * Edittext焦点背景监听处理
 */
class FocusBackgroundListener(@JvmField val background: Ref.ObjectRef<View>) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        background.element?.setBackgroundResource(if (hasFocus) R.drawable.gradient_green else R.drawable.gradient_gray)
    }
}
