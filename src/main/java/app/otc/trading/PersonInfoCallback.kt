/*
 * Fills the OTC person-info screen from a UserInfo4OTC response. The object is stored on the
 * activity first, and then the nickname, the order and complaint counts, the credit rate, the
 * phone and identity status icons and the title's right action are written to views looked up by
 * id. Errors go through the base handling and then show the message in a snackbar.
 */
package app.otc.trading

import android.widget.ImageView
import android.widget.TextView
import app.common.CommonUtils
import app.leverage.SnackbarHelper
import app.network.gson.BaseObserver
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.UserInfo4OTC
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionPersonInfoActivity
import com.garvarex.exchange.new_version.view.PersonalCenterView

class PersonInfoCallback(val activity: NewVersionPersonInfoActivity) : BaseObserver<Any?>() {
    override fun handleErrorCode(code: Int, msg: String?) {
        super.handleErrorCode(code, msg)
        SnackbarHelper.showSnackbar(
                activity.window?.decorView,
                msg,
                false
        )
    }

    override fun onSuccess(t: Any?) {
        // A null result returns before anything is stored or drawn; a non-null result of another
        // type makes the cast throw.
        val user: UserInfo4OTC = t as UserInfo4OTC? ?: return
        activity.userInfo = user
        // The header shows only the nickname's first character, and the empty check keeps
        // substring(0, 1) from throwing.
        if (user.otcNickName.isNotEmpty()) {
            activity.findViewById<TextView>(R.id.iv_header_view)?.text =
                user.otcNickName.substring(0, 1)
        }
        activity.findViewById<TextView>(R.id.tv_user_name)?.run {
            text = user.otcNickName
        }
        activity.findViewById<TextView>(R.id.tv_transaction_number_content)?.run {
            text = user.completeOrders.toString()
        }
        activity.findViewById<TextView>(R.id.tv_complain_num_content)?.run {
            text = user.complainNum.toString()
        }
        activity.findViewById<TextView>(R.id.tv_suc_complain_num_content)?.run {
            text = user.sucComplainNum.toString()
        }
        // Credit rate shown as a whole percentage of (1 - trustScore)
        activity.findViewById<TextView>(R.id.tv_otc_xinyong_content)?.run {
            // For a trustScore of 0.25, the string "0.75" is multiplied by "100" and rounded to 0
            // places, giving "75%".
            text = "${
                CommonUtils.round(
                        CommonUtils.multiply((1 - user.trustScore).toString(), "100").toString(),
                        0
                )
            }%"
        }
        if (user.mobileAuthStatus == 1) {
            activity.findViewById<ImageView>(R.id.iv_phone_status)
                    ?.setImageResource(R.drawable.ic_phone_succ)
        } else {
            activity.findViewById<ImageView>(R.id.iv_phone_status)
                    ?.setImageResource(R.mipmap.ic_phone_red)
        }
        // An authLevel of 1 counts as certified and reuses the phone success icon; any other level
        // shows the red icon.
        if (user.authLevel == 1) {
            activity.findViewById<ImageView>(R.id.iv_identity_certificate_status)
                    ?.setImageResource(R.drawable.ic_phone_succ)
        } else {
            activity.findViewById<ImageView>(R.id.iv_identity_certificate_status)
                    ?.setImageResource(R.mipmap.ic_phone_red)
        }
        // Identity is read back from the userInfo stored above. A value of 1 sets the
        // remove-from-blacklist action and 2 sets the merchant home page, while any other value
        // leaves the title unchanged.
        val identity = activity.userInfo?.identity
        if (identity != null && identity == 1) {
            activity.findViewById<PersonalCenterView>(R.id.title_layout)
                    ?.setRightTitle(activity.getString(R.string.common_action_removeBlackList))
        } else if (identity != null && identity == 2) {
            activity.findViewById<PersonalCenterView>(R.id.title_layout)
                    ?.setRightTitle(activity.getString(R.string.otc_text_merchantHomePage))
        }
    }
}
