/*
 * Routes clicks from several trade-screen buttons according to the integer kind. Kinds 0 and 5
 * need a login, validate the position field (and the price field too when entryMode is 1), and
 * then call ContractTradeFragment.submitOrder. Kind 1 shows a two-button dialog, kind 2 opens
 * ContractCurrentEntrustActivity for the fragment's contractId, and kinds 3 and 4 only run the
 * login check; any other kind throws NullPointerException. The target is cast to
 * ContractTradeFragment on every use, so passing any other object fails with ClassCastException. A
 * failed validation shows a snackbar on the activity's decor view and returns before anything is
 * submitted.
 */
package com.garvarex.exchange.new_version.fragment

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.activity.ContractCurrentEntrustActivity
import app.trade.listener.EmptyActionCallback
import app.leverage.SnackbarHelper
import app.market.coin.LoginManager
import app.verify.dialog.ExchangeDialogs

/**
 * Click handler shared by several buttons of [ContractTradeFragment]; [kind] selects the action.
 */
class ContractTradeClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // checkLogin gets the fragment and true; a false result ends the click with
                // nothing submitted.
                val isLogin: Boolean = LoginManager.checkLogin(target as ContractTradeFragment, true)
                if (!isLogin) {
                    return
                }
                // entryMode 1 needs both a position and a price; in any other mode only the
                // position field is checked.
                if ((target as ContractTradeFragment).entryMode == 1) {
                    // Position is checked before price, so when both are empty only the position
                    // message is shown.
                    if (TextUtils.isEmpty(((target as ContractTradeFragment).findCachedView(R.id.et_position) as EditText?)?.getText())) {
                        SnackbarHelper
                            .showSnackbar((target as ContractTradeFragment).activity?.getWindow()?.getDecorView(), (target as ContractTradeFragment).getString(R.string.first_set_position), false)
                        return
                    }
                    if (TextUtils.isEmpty(((target as ContractTradeFragment).findCachedView(R.id.et_price) as EditText?)?.getText())) {
                        SnackbarHelper.showSnackbar((target as ContractTradeFragment).activity?.getWindow()?.getDecorView(), (target as ContractTradeFragment).getString(R.string.first_set_price), false)
                        return
                    }
                    // The text fields are only tested for emptiness here; the amount sent is the
                    // fragment's orderVolume, with null, true, false and 1 as the other arguments.
                    ContractTradeFragment.submitOrder(
                        (target as ContractTradeFragment),
                        null,
                        (target as ContractTradeFragment).orderVolume,
                        true,
                        false,
                        1
                    )
                } else {
                    val tvPrecent: EditText = (target as ContractTradeFragment).findCachedView(R.id.et_position) as EditText
                    if (TextUtils.isEmpty(tvPrecent.getText())) {
                        SnackbarHelper
                            .showSnackbar((target as ContractTradeFragment).activity?.getWindow()?.getDecorView(), (target as ContractTradeFragment).getString(R.string.first_set_position), false)
                        return
                    }
                    ContractTradeFragment.submitOrder(
                        (target as ContractTradeFragment),
                        null,
                        (target as ContractTradeFragment).orderVolume,
                        true,
                        false,
                        1
                    )
                }
            }
            1 -> {
                // The callback is an EmptyActionCallback and all texts come from string resources;
                // context!! requires the fragment to be attached when the button is clicked.
                ExchangeDialogs.showTwoButtonDialog(
                    (target as ContractTradeFragment).context!!, (target as ContractTradeFragment).getString(
                        R.string.contract_text_autoReduceDesc
                    ), EmptyActionCallback(), (target as ContractTradeFragment).getString(
                        R.string.contract_tip_autoReduce
                    ), (target as ContractTradeFragment).getString(R.string.alert_common_iknow)
                )
            }
            5 -> {
                // Same validation as kind 0, except that the messages are resolved through
                // context!! and the body runs only when checkLogin returns true.
                if (LoginManager.checkLogin(target as ContractTradeFragment, true)) {
                    if ((target as ContractTradeFragment).entryMode == 1) {
                        if (TextUtils.isEmpty(((target as ContractTradeFragment).findCachedView(R.id.et_position) as EditText?)?.getText())) {
                            SnackbarHelper
                                .showSnackbar((target as ContractTradeFragment).activity?.getWindow()?.getDecorView(), (target as ContractTradeFragment).context!!.getString(R.string.first_set_position), false)
                            return
                        }
                        if (TextUtils.isEmpty(((target as ContractTradeFragment).findCachedView(R.id.et_price) as EditText?)?.getText())) {
                            SnackbarHelper
                                .showSnackbar((target as ContractTradeFragment).activity?.getWindow()?.getDecorView(), (target as ContractTradeFragment).context!!.getString(R.string.first_set_price), false)
                            return
                        }
                        // The fifth argument is true here, which is the only difference from the
                        // submission in kind 0.
                        ContractTradeFragment.submitOrder(
                            (target as ContractTradeFragment),
                            null,
                            (target as ContractTradeFragment).orderVolume,
                            true,
                            true,
                            1
                        )
                    } else {
                        val tvPrecent: EditText = (target as ContractTradeFragment).findCachedView(R.id.et_position) as EditText
                        if (TextUtils.isEmpty(tvPrecent.getText())) {
                            SnackbarHelper
                                .showSnackbar((target as ContractTradeFragment).activity?.getWindow()?.getDecorView(), (target as ContractTradeFragment).context!!.getString(R.string.first_set_position), false)
                            return
                        }
                        ContractTradeFragment.submitOrder(
                            (target as ContractTradeFragment),
                            null,
                            (target as ContractTradeFragment).orderVolume,
                            true,
                            true,
                            1
                        )
                    }
                }
            }
            3 -> {
                // The result is discarded, so for kinds 3 and 4 the click does nothing beyond the
                // login check itself.
                LoginManager.checkLogin(target as ContractTradeFragment, true)
            }
            4 -> {
                LoginManager.checkLogin(target as ContractTradeFragment, true)
            }
            2 -> {
                //跳转到委托单
                val isLogin: Boolean = LoginManager.checkLogin(target as ContractTradeFragment, true)
                if (isLogin) {
                    val context: Context = (target as ContractTradeFragment).context!!
                    // contractId is turned into a String with toString and sent under the
                    // "contractId" extra key.
                    val contractId: String = (target as ContractTradeFragment).contractId.toString()
                    val intent: Intent = Intent(context, ContractCurrentEntrustActivity::class.java)
                    intent.putExtra("contractId", contractId)
                    context.startActivity(intent)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
