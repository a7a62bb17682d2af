/*
 * Drives the personal-centre screen. onCreate shows the logged-out title when the session is
 * invalid and attaches a click listener to each entry row. Several rows share MenuClickListener
 * and differ only by an integer code. On each resume with a valid session, onResume subscribes
 * UserInfoCallback to a user-info request, then sends a signed unread-count request to
 * UnreadMessageCallback, both through the shared ApiManager. Without a session it shows the
 * logged-out title instead. Because this runs on every resume, coming back to the screen after a
 * login or logout updates it.
 */
package com.garvarex.exchange.new_version.activity.personalCenter

import android.os.Bundle
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.ui.new_ui.AccountItemView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.account.security.BlackListClickListener
import app.account.security.InvitationCenterClickListener
import app.account.security.MailClickListener
import app.account.security.PersonalCenterActionListener
import app.account.security.SafetySettingClickListener
import app.account.security.UnreadMessageCallback
import app.account.security.UserInfoCallback
import app.api.ApiManager
import app.api.SignatureUtil
import app.market.coin.LoginManager
import unnamed.MenuClickListener
import java.util.TreeMap

class PersonalCenterActivity : NewBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_center_activity)
        // The same check runs again in onResume, so the logged-out title is applied both on first
        // creation and on each return.
        if (!LoginManager.getInstance().isSessionValid()) {
            findViewById<PersonalCenterView>(R.id.title_layout)?.showLoggedOut()
        }
        // The title view's actions go to PersonalCenterActionListener whatever the session state
        // is.
        findViewById<PersonalCenterView>(R.id.title_layout)?.setListener(PersonalCenterActionListener(this))


        findViewById<AccountItemView>(R.id.aiv_safe_enter)?.setOnClickListener(SafetySettingClickListener(this))

        findViewById<AccountItemView>(R.id.aiv_invite_friends_enter)?.setOnClickListener(
            InvitationCenterClickListener(
                this
            )
        )

        // Codes passed to MenuClickListener in this method: 0 announcement, 1 test item, 2
        // setting, 3 help centre, 4 about us, 5 service. The integer is the only thing that
        // differs between these listeners.
        findViewById<AccountItemView>(R.id.aiv_setting)?.setOnClickListener(
            MenuClickListener(
                2,
                this
            )
        )

        findViewById<AccountItemView>(R.id.aiv_mail)?.setOnClickListener(MailClickListener(this))

        findViewById<AccountItemView>(R.id.aiv_help_center)?.setOnClickListener(
            MenuClickListener(
                3,
                this
            )
        )
        findViewById<AccountItemView>(R.id.aiv_about_us)?.setOnClickListener(
            MenuClickListener(
                4,
                this
            )
        )
        findViewById<AccountItemView>(R.id.aiv_mine_black_list)?.setOnClickListener(
            BlackListClickListener(
                this
            )
        )

        findViewById<AccountItemView>(R.id.aiv_service)?.setOnClickListener(
            MenuClickListener(
                5,
                this
            )
        )

        findViewById<AccountItemView>(R.id.aiv_announcement)?.setOnClickListener(
            MenuClickListener(
                0,
                this
            )
        )

        findViewById<AccountItemView>(R.id.aiv_test_item_1)?.setOnClickListener(
            MenuClickListener(
                1,
                this
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // User info is requested only for a valid session; otherwise the title view is reset to
        // its logged-out state.
        if (LoginManager.getInstance().isSessionValid()) {
            // Lazily create the shared ApiManager instance
            if (ApiManager.instance == null) {
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            val apiManager = ApiManager.instance!!
            apiManager.getUserInfo().subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(UserInfoCallback(this))
        } else {
            findViewById<PersonalCenterView>(R.id.title_layout)?.showLoggedOut()
        }

        // This is a separate session check, so the unread-count request depends on the session
        // being valid at this point, not on the branch above.
        if (LoginManager.getInstance().isSessionValid()) {
            // Same double-checked creation as above, repeated so this block does not rely on the
            // earlier branch having run.
            if (ApiManager.instance == null) {
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            val apiManager = ApiManager.instance!!
            // getBaseParams(false) returns a TreeMap, so its keys are kept in sorted order while
            // the map is signed and built into the body.
            val params: TreeMap<String, String> = apiManager.getBaseParams(false)
            val mainApi = apiManager.mainApi
            // The map is signed before buildRequestBody turns it into the request body, so
            // anything sign adds to it is sent.
            SignatureUtil.sign(params)
            mainApi.getUnreadCount(apiManager.buildRequestBody(params))
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(UnreadMessageCallback(this))
        }
    }

    /**
     * Returns a colour resource id, not a packed colour value.
     */
    override fun getStatusBarColor(): Int {
        return R.color.white
    }
}
