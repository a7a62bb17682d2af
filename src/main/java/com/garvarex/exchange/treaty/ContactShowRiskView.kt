/*
 * Draws a five-segment risk meter from five SuperTextViews in an inflated layout: the first N
 * segments are blue and the rest use the outline color. Setting riskFactor maps the value to a
 * level from 0 to 5 and calls applyLevelColors. That method first resets every segment and then
 * colors the leading ones, so lowering the level never leaves stale blue segments. The init block
 * reads an optional risk_factor attribute, inflates the layout and starts all segments in the
 * outline color.
 */
package com.garvarex.exchange.treaty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.coorchice.library.SuperTextView
import com.garvarex.exchange.R
import app.common.util.ListUtils

class ContactShowRiskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayout(context, attrs, defStyleAttr) {
    val TAG = ContactShowRiskView::class.java.simpleName
    var riskFactor: Float = 0f

        set(value) {
            field = value
            // Ranges are checked in order and are inclusive, so a boundary value takes the lower
            // level: 20 gives 1, 35 gives 2 and 80 gives 4. Anything above 80, anything negative,
            // or a positive value below the first range's start falls through to 5.
            if (value == 0f) {
                applyLevelColors(viewList, 0)
            } else if (value in 0.00000000000001f..20f) {
                applyLevelColors(viewList, 1)
            } else if (value in 20f..40f) {
                applyLevelColors(viewList, 2)
            } else if (value in 40f..60f) {
                applyLevelColors(viewList, 3)
            } else if (value in 60f..80f) {
                applyLevelColors(viewList, 4)
            } else {
                applyLevelColors(viewList, 5)
            }
        }

    val blue = ContextCompat.getColor(context, R.color.color_font_blue)
    val outlineColor = ContextCompat.getColor(context, R.color.color_grey_201)

    var viewList: ArrayList<SuperTextView> = ArrayList()
    var liveData: MutableLiveData<Float>

    init {
        // 获取自定义属性值
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ContactShowRiskView, 0, 0)
            val risk_factor = typedArray.getFloat(R.styleable.ContactShowRiskView_risk_factor, 0f)
            riskFactor = risk_factor
            typedArray.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.layout_contact_risk_show, this, true)
        val iv_risk_1st = findViewById<SuperTextView>(R.id.tv_risk_1st)
        val iv_risk_2nd = findViewById<SuperTextView>(R.id.tv_risk_2nd)
        val iv_risk_3rd = findViewById<SuperTextView>(R.id.tv_risk_3rd)
        val iv_risk_4th = findViewById<SuperTextView>(R.id.tv_risk_4th)
        val iv_risk_5th = findViewById<SuperTextView>(R.id.tv_risk_5th)
        liveData = MutableLiveData<Float>()
        // 创建 ArrayList<View>
        viewList = ListUtils.toArrayList(arrayOf(iv_risk_1st, iv_risk_2nd, iv_risk_3rd, iv_risk_4th, iv_risk_5th))

        viewList.forEach {
            it?.let {
                it.j = outlineColor
                it.postInvalidate()
            }
        }

    }

    // 先将全部视图重置为描边色，再将前 numViews 个设为蓝色
    fun applyLevelColors(viewList: ArrayList<SuperTextView>, numViews: Int) {
        viewList.forEach {
            it?.let {
                it.j = outlineColor
                it.postInvalidate()
            }
            it?.let {
                it.k = 0f
                it.postInvalidate()
            }
        }
        // minOf keeps subList in bounds: with five views, numViews 5 colors all of them, and a
        // larger count still stops at five.
        viewList.subList(0, minOf(numViews, viewList.size)).forEach {
            it?.let {
                it.j = blue
                it.postInvalidate()
            }
            it?.let {
                it.k = 0f
                it.postInvalidate()
            }
        }
    }
}
