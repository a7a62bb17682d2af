/*
 * Handles each gesture pattern drawn on the gesture password screen and drives three flows from
 * flags on the owning GesturesPasswordActivity. Patterns shorter than five points are rejected,
 * and the rest are transformed character by character before any use. With verifyOnly set, the
 * pattern goes to the server through GesturesPasswordVerifyCallback; with step 0 it runs a
 * draw-twice setup; otherwise it is checked against the login password. The activity's
 * isConfirming and firstPassword carry state between calls, so successive onPasswordEntered calls
 * form one exchange. Every successful server reply saves the pattern in LoginManager, sets
 * RESULT_OK and finishes the activity.
 */
package app.auth.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.widget.TextView
import app.api.ApiManager
import app.leverage.SnackbarHelper
import app.market.coin.LoginManager
import app.network.gson.BaseObserver
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.activity.login.GesturesPasswordActivity
import com.garvarex.exchange.util.clasp.SingleCall
import com.wangnan.library.GestureLockView
import app.util.BigDecimalUtils
import gesture.lock.listener.GestureLockListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class GesturePasswordCallback(val activity:GesturesPasswordActivity): GestureLockListener{
    /**
     * Reset events need no handling in this callback.
     */
    override fun onPasswordReset() {

    }

    override fun onPasswordUpdate(password: String?) {

    }

    /**
     * Subscriptions made below are not kept in a field, so the lint check for them is silenced.
     */
    @SuppressLint("RxLeakedSubscription")
    override fun onPasswordEntered(password: String?) {
        // A null pattern counts as length 0, so it is rejected along with anything under five
        // points, such as a four-point drawing; the message is shown and the method returns
        // without touching any activity state.
        if ((password?.length ?: 0) < 5) {
            SnackbarHelper.showSnackbar(activity.window?.decorView, activity.getString(R.string.gesture_password_short), false)
            val gestureLockView = activity.findViewById<GestureLockView>(R.id.geetest_view)
            gestureLockView?.e()
            return
        }

        //密码进行一次简单的加密方式
        var inputPassword = ""
        if (password != null) {
            for (i in 0 until password.length) {
                // Each character is passed with "1" to BigDecimalUtils.add, and the string form of
                // each result is appended in order; every later comparison and server call uses
                // this transformed string, never the raw pattern.
                inputPassword += BigDecimalUtils.add(password[i].toString(), "1").toString()
            }
        }
        // Verify-only mode skips both setup and login checks, and the reply is handled entirely by
        // GesturesPasswordVerifyCallback.
        if (activity.verifyOnly) {
            //验证手势密码
            val strPassword = inputPassword.trim{it <= ' '}
            // Trimming drops characters up to the space character; if nothing is left, the method
            // returns before the progress dialog opens.
            if (TextUtils.isEmpty(strPassword)) return
            activity.showProgressDialog("")
            ApiManager.getInstance()!!.verifyUserGesture(1,
                    LoginManager.getInstance().getUserInfo().id.toString(), strPassword)
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GesturesPasswordVerifyCallback(activity))
            return
        }
        // Step 0 is setup: while isConfirming is true the drawing is only recorded in
        // firstPassword, and the next drawing, with isConfirming false, is compared against it.
        if (activity.step == 0) {
            //设置密码
            if (activity.isConfirming) {
                //确认密码
                activity.isConfirming = false
                // Storing the first entry and clearing the flag makes the next call take the
                // comparison branch.
                activity.firstPassword = inputPassword.trim{it <= ' '}
                SnackbarHelper.showSnackbar(activity.window?.decorView, activity.getString(R.string.set_gesture_password), true)
                val title = activity.findViewById<TextView>(R.id.tv_gestures_title_second)
                title?.text = activity.getString(R.string.set_gesture_password)
                val gestureLockView = activity.findViewById<GestureLockView>(R.id.geetest_view)
                gestureLockView?.e()
            } else {
                //输入密码
                if (activity.firstPassword == inputPassword.trim{it <= ' '}) {
                    //输入密码和上一次一致
                    if (activity.isReset) {
                        // When isReset is set, the matching pattern is sent through
                        // verifyLoginPassword; otherwise verifyHandPassword is used, and only this
                        // branch calls e() on the lock view after an error.
                        ApiManager.getInstance()!!.verifyLoginPassword(activity.account, inputPassword.trim{it <= ' '})
                            .subscribeOn(p2.a.a.h.a.b)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : BaseObserver<Any>() {
                                override fun handleErrorCode(mErrorCode: Int, msg: String) {
                                    super.handleErrorCode(mErrorCode, msg)
                                    SnackbarHelper.showSnackbar(activity.window?.decorView, msg, false)
                                    val gestureLockView = activity.findViewById<GestureLockView>(R.id.geetest_view)
                                    gestureLockView?.e()
                                }

                                override fun onSuccess(result: Any?) {
                                    SnackbarHelper.showSnackbar(activity.window?.decorView, activity.getString(R.string.save_success), true)
                                    LoginManager.withActivity(activity).setCurrentPassword(inputPassword.trim{it <= ' '})
                                    val userInfoData = LoginManager.getInstance().getUserInfo()
                                    userInfoData.gesturePwd = inputPassword.trim{it <= ' '}
                                    LoginManager.withActivity(activity).saveUserInfo(userInfoData)
                                    // The saved login account is activity.account, falling back to
                                    // LoginManager's current account when that is null or empty;
                                    // an empty activity.account therefore keeps whatever
                                    // getAccount() returns.
                                    LoginManager.getInstance().setLoginAccount(if (TextUtils.isEmpty(activity.account)) LoginManager.getInstance().getAccount() else activity.account)
                                    activity.setResult(Activity.RESULT_OK)
                                    activity.finish()
                                }
                            })
                    } else {
                        ApiManager.getInstance()!!.verifyHandPassword(activity.account, inputPassword.trim{it <= ' '})
                            .subscribeOn(p2.a.a.h.a.b)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : BaseObserver<Any>() {
                                override fun handleErrorCode(mErrorCode: Int, msg: String) {
                                    super.handleErrorCode(mErrorCode, msg)
                                    SnackbarHelper.showSnackbar(activity.window?.decorView, msg, false)
                                }

                                override fun onSuccess(result: Any?) {
                                    SnackbarHelper.showSnackbar(activity.window?.decorView, activity.getString(R.string.save_success), true)
                                    LoginManager.withActivity(activity).setCurrentPassword(inputPassword.trim{it <= ' '})
                                    val userInfoData = LoginManager.getInstance().getUserInfo()
                                    userInfoData.gesturePwd = inputPassword.trim{it <= ' '}
                                    LoginManager.withActivity(activity).saveUserInfo(userInfoData)
                                    LoginManager.getInstance().setLoginAccount(if (TextUtils.isEmpty(activity.account)) LoginManager.getInstance().getAccount() else activity.account)
                                    activity.setResult(Activity.RESULT_OK)
                                    activity.finish()
                                }
                            })
                    }
                } else {
                    //输入密码和上一次不一样，则要求重新输入
                    activity.isConfirming = true
                    activity.firstPassword = ""
                    SnackbarHelper.showSnackbar(activity.window?.decorView, activity.getString(R.string.gesture_password_invalid), false)
                    val title = activity.findViewById<TextView>(R.id.tv_gestures_title_second)
                    title?.text = activity.getString(R.string.confirm_gesture_password)
                    val gestureLockView = activity.findViewById<GestureLockView>(R.id.geetest_view)
                    gestureLockView?.e()
                }
            }
        } else {
            // Any step other than 0 checks the transformed pattern against the login password of
            // activity.account.
            ApiManager.getInstance()!!.verifyLoginPassword(activity.account, inputPassword.trim{it <= ' '})
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Any>() {
                    override fun handleErrorCode(mErrorCode: Int, msg: String) {
                        super.handleErrorCode(mErrorCode, msg)
                        //手势登录
                        SnackbarHelper.showSnackbar(activity.window?.decorView, msg, false)
                        val gestureLockView = activity.findViewById<GestureLockView>(R.id.geetest_view)
                        gestureLockView.e()
                    }

                    override fun onSuccess(result: Any?) {
                        SnackbarHelper.showSnackbar(activity.window?.decorView, activity.getString(R.string.save_success), true)
                        //手势登录
                        //验证登录密码成功，则使用此密码
                        LoginManager.withActivity(activity).setCurrentPassword(inputPassword.trim{it <= ' '})
                        val userInfoData = LoginManager.getInstance().getUserInfo()
                        userInfoData.gesturePwd = inputPassword.trim{it <= ' '}
                        LoginManager.withActivity(activity).saveUserInfo(userInfoData)
                        LoginManager.getInstance().setLoginAccount(if (TextUtils.isEmpty(activity.account)) LoginManager.getInstance().getAccount() else activity.account)
                        activity.setResult(Activity.RESULT_OK)
                        // Only this success path calls SingleCall runNext, and it does so before
                        // the activity finishes.
                        SingleCall.getInstance().runNext()
                        activity.finish()
                    }
                })
        }
    }
}
