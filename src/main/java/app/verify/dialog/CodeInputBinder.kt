/*
 * Binds a dialog with one free-text field. It passes hint to d for tv_amount_type and passes true
 * to a only for binding_layer_single. A focus listener recolours binding_layer_view, and the
 * submit button is enabled only while the field holds text. Each text change copies the field into
 * the shared inputText ref, and a submit click hands that ref's current value to
 * submitCallback.onResult.
 */
package app.verify.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.ui.dialog.listener.ViewBinder
import app.verify.dialog.ExchangeDialogs.OnStringListener
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.CustomizeEditText
import com.timmy.tdialog.base.BindViewHolder
import kotlin.jvm.internal.Ref

/**
 *  @desc: 输入框模式
 */
class CodeInputBinder(
    @JvmField val hint: String,
    @JvmField val inputText: Ref.ObjectRef<String>,
    @JvmField val submitCallback: OnStringListener
) :
    ViewBinder {

    override fun bind(holder: BindViewHolder) {
        // FocusBackgroundListener takes its background as an ObjectRef<View>, so the views are
        // boxed here and filled once the holder has found them.
        val backgroundRef = Ref.ObjectRef<View>()
        val editTextRef = Ref.ObjectRef<CustomizeEditText>()
        val submitButtonRef = Ref.ObjectRef<CommonlyUsedButton>()
        holder.d(R.id.tv_amount_type, hint)
        holder.a(R.id.binding_layer_pwd, false)
        holder.a(R.id.binding_layer_phone, false)
        holder.a(R.id.binding_layer_email, false)
        holder.a(R.id.binding_layer_single, true)
        editTextRef.element = holder.getView<CustomizeEditText>(R.id.binding_layer_single)
        backgroundRef.element = holder.getView<View>(R.id.binding_layer_view)
        submitButtonRef.element = holder.getView<CommonlyUsedButton>(R.id.btn_submit)
        editTextRef.element?.setFocusable(true)
        editTextRef.element?.setFocusableInTouchMode(true)
        // The button starts disabled because the field starts empty, and onTextChanged turns it on
        // at the first character.
        submitButtonRef.element?.setButtonEnabled(false)
        editTextRef.element?.setOnFocusChangeListener(FocusBackgroundListener(backgroundRef))
        editTextRef.element?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // inputText is written before the check on every change, so submit sends the
                // latest text. For example, typing "a" and then deleting it leaves "" in the ref
                // and disables the button again.
                inputText.element = s.toString()
                if (TextUtils.isEmpty(inputText.element)) {
                    submitButtonRef.element?.setButtonEnabled(false)
                } else {
                    submitButtonRef.element?.setButtonEnabled(true)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The click does no emptiness check of its own and sends inputText.element as it stands.
        // The button is looked up again here, but it is the same btn_submit held in
        // submitButtonRef.
        holder.getView<CommonlyUsedButton>(R.id.btn_submit)
            ?.setListener(object : CommonlyUsedButton.ButtonClickListener {
                override fun onClick() {
                    submitCallback.onResult(inputText.element)
                }
            })
    }
}
