/*
 * Drives the quote validity countdown by sending itself one message per second, whose obj is the
 * remaining seconds as an Int, and updates the fragment's mTvValidityPeriod text each time. The
 * fragment is held through a WeakReference, so once the fragment is collected no further message
 * is scheduled.
 */
package app.fiat.buy

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView
import com.garvarex.exchange.R
import com.garvarex.exchange.fiat.fragment.CryptoBuyFragment
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * 倒计时 时间 更新
 */
class CountdownHandler(mLooper: Looper, mFragment: CryptoBuyFragment) : Handler(mLooper) {
    private val fragmentRef =
        WeakReference(mFragment)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val mFragment = fragmentRef.get()
        mFragment?.apply {
            var countdown = msg.obj as Int
            // 更新 UI 文本
            val countdownText =
                view?.findViewById<TextView>(R.id.mTvValidityPeriod)
            countdownText?.text =
                String.format(
                    Locale.US,
                    this.mContext.getString(R.string.count_down_second),
                    countdown
                )
            // While isCountdownActive is true, the display resets to countdownTotal and no message
            // is sent, which ends the loop until a new message is posted.
            if (isCountdownActive) {
                countdownSeconds = countdownTotal
                val countdownText =
                    view?.findViewById<TextView>(R.id.mTvValidityPeriod)
                countdownText?.text =
                    String.format(
                        Locale.US,
                        this.mContext.getString(R.string.count_down_second),
                        countdownSeconds
                    )
                return
            }
            val message = Message.obtain()
            // 如果倒计时大于 1 秒，继续递归
            if (countdown > 1) {
                message.obj = --countdown
            } else {
                countdownSeconds = countdownTotal
                message.obj = countdownSeconds
                CryptoBuyFragment.requestQuote(this)
            }
            // 1000代表1000毫秒
            sendMessageDelayed(message, 1000)
        }

    }
}
