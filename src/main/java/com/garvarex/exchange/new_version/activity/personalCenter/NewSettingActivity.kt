/*
 * Builds the settings screen. onCreate inflates the layout and caches four localized labels. It
 * shows the logout button only for a valid session, and gives each row a click listener built with
 * this activity. onResume then writes each row's status text from the current language, rise/fall
 * colour and theme values, so the rows are refreshed each time the screen returns to the
 * foreground. The fields use @JvmField, so they are plain public fields that code outside this
 * class can read or set.
 */
package com.garvarex.exchange.new_version.activity.personalCenter

import android.os.Bundle
import android.view.View
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.ui.new_ui.AccountItemView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.timmy.tdialog.TDialog
import app.account.security.LanguageSwitchClickListener
import app.account.security.LogoutClickListener
import app.account.security.RiseFallColorClickListener
import app.account.security.SettingTitleListener
import app.account.security.ThemeModeClickListener
import app.main.core.data.CoinDataManager
import app.market.coin.LoginManager
import app.util.AppLanguageUtils

class NewSettingActivity : NewBaseActivity() {

    /**
     * Dialog slots that start null; nothing in this class opens, reads or clears them.
     */
    @JvmField var firstDialog: TDialog? = null
    @JvmField var secondDialog: TDialog? = null
    /**
     * These four label fields are filled in onCreate and read in onResume. They are empty only
     * until onCreate runs, and Android always calls onCreate before onResume.
     */
    @JvmField var globalText = ""
    @JvmField var chinaText = ""
    @JvmField var dayThemeText = ""
    @JvmField var nightThemeText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_setting_layout)
        globalText = getString(R.string.customSetting_action_global)
        chinaText = getString(R.string.customSetting_action_china)
        dayThemeText = getString(R.string.customSetting_action_themeDay)
        nightThemeText = getString(R.string.customSetting_action_themeNight)
        // swipeListener is a member inherited from NewBaseActivity; here it is replaced with a
        // title listener bound to this activity.
        swipeListener = SettingTitleListener(this)

        // GONE removes the logout button from the layout entirely, rather than leaving an
        // invisible gap, when there is no valid session.
        if (LoginManager.getInstance().isSessionValid()) {
            findViewById<CommonlyUsedButton>(R.id.login_out)?.setVisibility(View.VISIBLE)
        } else {
            findViewById<CommonlyUsedButton>(R.id.login_out)?.setVisibility(View.GONE)
        }
        findViewById<AccountItemView>(R.id.aiv_change_language)?.setOnClickListener(LanguageSwitchClickListener(this))

        findViewById<AccountItemView>(R.id.aiv_rise_and_fall_color)?.setOnClickListener(
            RiseFallColorClickListener(
                this
            )
        )

        findViewById<AccountItemView>(R.id.aiv_skin_is_set)?.setOnClickListener(ThemeModeClickListener(this))

        // The button is enabled whether or not it is visible, and this happens before its
        // LogoutClickListener is attached.
        findViewById<CommonlyUsedButton>(R.id.login_out)?.setButtonEnabled(true)
        findViewById<CommonlyUsedButton>(R.id.login_out)?.setListener(LogoutClickListener(this));
    }

    override fun onResume() {
        super.onResume()
        // Status texts are set here rather than in onCreate, so a choice made through one of the
        // row listeners shows as soon as this activity resumes.
        findViewById<AccountItemView>(R.id.aiv_change_language).setStatusText(
            if (AppLanguageUtils.isArabic(this)) "\u0627\u0644\u0639\u0631\u0628\u064A\u0629" else "English"
        )
        // A colour setting of 0 shows the global label; any other value, for example 1, shows the
        // China label.
        if (CoinDataManager.getInstance().getColorSelected() == 0) {
            findViewById<AccountItemView>(R.id.aiv_rise_and_fall_color)?.setStatusText(globalText)
        } else {
            findViewById<AccountItemView>(R.id.aiv_rise_and_fall_color)?.setStatusText(chinaText)
        }
        // The theme follows the same rule: 0 shows the day label and every other value shows the
        // night label.
        if (CoinDataManager.getInstance().getThemeMode() == 0) {
            findViewById<AccountItemView>(R.id.aiv_skin_is_set)?.setStatusText(dayThemeText)
        } else {
            findViewById<AccountItemView>(R.id.aiv_skin_is_set)?.setStatusText(nightThemeText)
        }
    }

    /**
     * Returns a colour resource id, not a packed colour value.
     */
    override fun getStatusBarColor(): Int {
        return R.color.white
    }

}
