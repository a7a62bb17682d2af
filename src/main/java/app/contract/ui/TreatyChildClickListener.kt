/*
 * Handles taps on the contract buttons in a picker row. It resets the buttons of the previously
 * tapped row and of the current row to normalColor, then gives the tapped button the active value.
 * Next it looks up the contract id for that button, switches to that contract and closes the
 * screen. layoutRef is shared state that each click overwrites, so the next click knows which row
 * to reset.
 */
package app.contract.ui

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.garvarex.exchange.R
import com.garvarex.exchange.treaty.ChangeTreatyActivity
import app.contract.bean.ContractBean
import app.market.coin.ContractManager
import kotlin.jvm.internal.Ref

/**
 * 合约切换：重置上一行与当前行按钮颜色，高亮点中的按钮，按按钮取对应合约 id 切换后关闭页面。
 */
class TreatyChildClickListener(
    val activity: ChangeTreatyActivity,
    val layoutRef: Ref.ObjectRef<LinearLayout>,
    val normalColor: Int,
    val activeColorRef: Ref.IntRef,
) : BaseQuickAdapter.OnItemChildClickListener {
    /** The form the contract picker builds it with: the starting row and the active colour as plain values. */
    constructor(activity: ChangeTreatyActivity, layout: LinearLayout, normalColor: Int, activeColor: Int) :
        this(activity, Ref.ObjectRef<LinearLayout>().apply { element = layout }, normalColor, Ref.IntRef().apply { element = activeColor })

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int,
    ) {
        // Resets every child of the row recorded by the previous click, unless the tapped view is
        // that recorded layout itself. Each child must be a SuperTextView, or the cast throws.
        if (layoutRef.element != view) {
            val childCount = layoutRef.element.childCount
            for (j in 0 until childCount) {
                val childAt: View = layoutRef.element.getChildAt(j)
                val superTextView = childAt as SuperTextView
                superTextView.j = normalColor
                superTextView.postInvalidate()
            }
        }

        // Records the tapped button's row before resetting it, so the next click can clear this
        // row even when the tap lands in a different row.
        layoutRef.element = view.parent as LinearLayout
        val n = activity.tag
        val childCount2 = (view.parent as LinearLayout).childCount
        for (k in 0 until childCount2) {
            val childAt2 = (view.parent as LinearLayout).getChildAt(k)
            val superTextView2 = childAt2 as SuperTextView
            superTextView2.j = normalColor
            superTextView2.postInvalidate()
        }

        // The tapped button is set last, so it alone keeps activeColorRef's value after its row is
        // reset.
        val superTextView3 = view as SuperTextView
        superTextView3.j = activeColorRef.element
        superTextView3.postInvalidate()

        // Each item in adapter.data is a list of ContractBean indexed by button: btc is 0, eth is
        // 1 and usdt is 2. Tapping usdt therefore needs a list of at least three. A null
        // contractId throws, and any other button id yields 0.
        val cid = when (superTextView3.id) {
            R.id.item_change_begincontract_tv_btc -> {
                @Suppress("UNCHECKED_CAST")
                (adapter.data[position] as ArrayList<ContractBean>)[0].contractId!!
            }
            R.id.item_change_begincontract_tv_eth -> {
                @Suppress("UNCHECKED_CAST")
                (adapter.data[position] as ArrayList<ContractBean>)[1].contractId!!
            }
            R.id.item_change_begincontract_tv_usdt -> {
                @Suppress("UNCHECKED_CAST")
                (adapter.data[position] as ArrayList<ContractBean>)[2].contractId!!
            }
            else -> 0
        }
        // The id is passed on unchanged, including the 0 that an unrecognised button produces.
        ContractManager.instance.switchContract(cid, true)
        activity.finish()
    }
}
