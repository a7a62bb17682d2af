/*
 * Handles a click when the fragment's host is a WithdrawActivity. It switches to tab 1, then posts
 * FillUidRunnable with the uid text to the main looper 600 ms later. The delay means the fill runs
 * after switchTab(1) has returned. Any other host makes the click do nothing.
 */
package app.trade.listener

import android.os.Handler
import android.os.Looper
import android.view.View
import app.asset.address.FillUidRunnable
import com.garvarex.exchange.new_version.activity.asset.WithdrawActivity
import com.garvarex.exchange.new_version.fragment.WithDrawChainFragment

class WithdrawClickListener(private val listener: WithdrawChainCallback, private val uid: Int?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (WithDrawChainFragment.getHostActivity(listener.fragment) is WithdrawActivity) {
            val activity = listener.fragment.hostActivity as WithdrawActivity
            // uid must be non-null for a WithdrawActivity host; a null uid throws before the tab
            // switch.
            val uidText = uid!!.toString()
            activity.switchTab(1)
            // 延迟 600ms 后填入 uid
            Handler(Looper.getMainLooper()).postDelayed(FillUidRunnable(activity, uidText), 600L)
        }
    }
}
