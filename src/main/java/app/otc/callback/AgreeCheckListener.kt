/*
 * Binds a dialog view so that checking its short-trade checkbox sets a shared BooleanRef to true,
 * letting any holder of the same ref see that the user agreed.
 */
package app.otc.callback

import android.widget.CheckBox
import android.widget.CompoundButton
import com.garvarex.exchange.R
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnBindViewListener
import kotlin.jvm.internal.Ref

class AgreeCheckListener(val agreed: Ref.BooleanRef) : OnBindViewListener {
    override fun bindView(holder: BindViewHolder?) {
        holder!!.getView<CheckBox>(R.id.cb_short_trade)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Only a check writes the flag, so unchecking afterwards leaves it true.
                if(isChecked) {
                    agreed.element = true
                }
            }
        })
    }
}
