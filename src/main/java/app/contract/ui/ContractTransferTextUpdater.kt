/*
 * Fills the transfer screen's two title and content views with the texts held in the Ref holders,
 * then builds the total line from the first content view. The holders are read when run executes,
 * so their texts can be assigned after the updater is built and before it is posted.
 */
package app.contract.ui

import android.widget.TextView
import com.garvarex.exchange.R
import com.garvarex.exchange.treaty.ContractTranferActivity
import kotlin.jvm.internal.Ref

/**
 * 划转页：把 [Ref.ObjectRef] 中持有的文案填入各文本框，并拼出汇总文案。
 */
class ContractTransferTextUpdater(
    val activity: ContractTranferActivity,
    val firstTitle: Ref.ObjectRef<CharSequence>,
    val firstContent: Ref.ObjectRef<CharSequence>,
    val secondTitle: Ref.ObjectRef<CharSequence>,
    val secondContent: Ref.ObjectRef<CharSequence>,
) : Runnable {
    override fun run() {
        activity.findViewById<TextView>(R.id.fragment_otc_transfer_first_title).text = firstTitle.element
        activity.findViewById<TextView>(R.id.fragment_otc_transfer_first_content).text = firstContent.element
        activity.findViewById<TextView>(R.id.fragment_otc_transfer_second_title).text = secondTitle.element
        activity.findViewById<TextView>(R.id.fragment_otc_transfer_second_content).text = secondContent.element
        // Reads the first content view only after the assignments above have set it. Example: a
        // prefix of "Available: " and a firstContent of "100 USDT" give "Available: 100 USDT".
        val otc_transfer_total_normal = activity.findViewById<TextView>(R.id.fragment_otc_transfer_total_normal)
        otc_transfer_total_normal.text =
            StringBuilder()
                .append(activity.getString(R.string.transfer_account_available_amount))
                .append(activity.findViewById<TextView>(R.id.fragment_otc_transfer_first_content).text)
                .toString()
    }
}
