/*
 * Handles a click by building a SingleCall chain. It resets the chain, sets the final task to
 * switch MainActivity to fiat tab 0, queues a SecurityGuard for the fragment's context and starts
 * it. The task and guard must be set before runNext(), so the tab switch waits on the queued
 * guard.
 */
package app.trade.listener

import android.view.View
import app.security.SecurityGuard
import app.util.call.CallTask
import com.garvarex.exchange.new_version.fragment.NewVersionHomepageFragment
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import com.garvarex.exchange.util.clasp.SingleCall

/**
 * 首页点击监听：经 SingleCall 校验后切换 MainActivity 的标签
 */
class HomepageTradeClickListener(private val fragment: NewVersionHomepageFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        SingleCall.create()
            .apply {
                reset()
                callUnit.next = object : CallTask() {
                    // Assumes the fragment's context is a MainActivity; any other host throws
                    // ClassCastException when the task runs.
                    override fun call() {
                        (NewVersionHomepageFragment.contextOf(fragment) as MainActivity).switchToFiatTab(0)
                    }
                }
                enqueue(SecurityGuard(NewVersionHomepageFragment.contextOf(fragment)))
                runNext()
            }
    }
}
