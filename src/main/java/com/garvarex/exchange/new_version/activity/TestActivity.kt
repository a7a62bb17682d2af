/*
 * Shows a trade screen where the first radio option can stay checked only after the second one has
 * been picked. It colours that option's background and text, and wires a shared listener to the
 * order-type label. Picking the second option sets loggedIn, which the group's listener checks
 * later.
 */
package com.garvarex.exchange.new_version.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.leverage.ColorResolver
import app.leverage.SnackbarHelper
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.common.CommonUtils

class TestActivity : NewBaseActivity() {

    private var loggedIn: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_test)

        findViewById<RadioButton>(R.id.rb_1st).background = ColorResolver.DepthColorProvider.createBackground(true)


        findViewById<RadioGroup>(R.id.rg_trade).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_2nd -> {
                    loggedIn = true
                }
                R.id.rb_1st -> {
                    val rb1 = findViewById<RadioButton>(R.id.rb_1st)
                    // Until rb_2nd has been chosen once, selecting rb_1st is undone and a snackbar
                    // asks the user to log in first; loggedIn is never reset here.
                    if (loggedIn) {
                        rb1.isChecked = true
                    } else {
                        rb1.isChecked = false
                        SnackbarHelper.showSnackbar(findViewById<ConstraintLayout>(R.id.v_container_test), "请先登录账号", false)
                    }
                }
            }
        }

        findViewById<TextView>(R.id.tv_order_type).setOnClickListener(OrderTypeClickListener.instance)

        // Order matters here: a ColorStateList uses the first state set that matches, and the
        // empty set matches every state, so a checked rb_1st gets mal_green and any other state
        // falls through to font3_ef.
        val colorStates = arrayOf(
                intArrayOf(
                        android.R.attr.state_checked // 选中状态
                ),
                intArrayOf() // 未选中状态
        )

        val colors = intArrayOf(
                ContextCompat.getColor(this, R.color.mal_green),
                ContextCompat.getColor(this, R.color.font3_ef)
        )
        val colorStateList = ColorStateList(colorStates, colors)
        findViewById<RadioButton>(R.id.rb_1st).setTextColor(colorStateList)
    }

    /**
     * A single shared instance serves every click, and it uses the application context, so it
     * keeps no reference to this activity.
     */
    private class OrderTypeClickListener private constructor() : View.OnClickListener {
        override fun onClick(v: View) {
            CommonUtils.showMessage(MalFinanceApp.appContext, "选择下单类型")
        }

        companion object {
            val instance = OrderTypeClickListener()
        }
    }
}
