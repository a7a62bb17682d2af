/*
 * Forwards a tap on TestMKActivity's list to highlightPeriod. It reads the list from the Ref each
 * time, so the tap always sees the list currently held there, and uses the tapped position to
 * select the period string to highlight.
 */
package app.click

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.new_version.activity.TestMKActivity

import kotlin.jvm.internal.Ref

class TestMkItemClick(private val activity: TestMKActivity, private val subListRef: Ref.ObjectRef<*>) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val sub = subListRef.element as List<*>
        val item = sub[position] as String
        TestMKActivity.highlightPeriod(activity, item)
    }

}
