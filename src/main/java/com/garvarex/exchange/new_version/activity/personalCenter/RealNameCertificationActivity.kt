/*
 * Runs the real-name certification form. onCreate calls c.b().k(this) when c.b().f(this) is false,
 * and sets up the title toggle and the name and ID-number inputs. It also attaches listeners for
 * the area picker, the certificate-type picker, both inputs, the keyboard send action and the next
 * button. onEvent4Area takes a CountryInfo delivered on the main thread, stores its dialing code
 * and shows its localized name in the area field. onDestroy calls c.b().m(this), and launch and
 * start open the screen the same way.
 */
package com.garvarex.exchange.new_version.activity.personalCenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.CountryInfo
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.new_version.view.PwdSettingView
import com.garvarex.exchange.new_version.view.TextViewAddEditTextView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.timmy.tdialog.TDialog
import app.click.ToggleCallback
import app.account.security.CertificateTypePickerListener
import app.account.security.EditorActionSubmitListener
import app.account.security.RealNameDownloadListener
import app.account.security.RealNameFieldListener
import app.account.security.RealNameInputListener
import app.account.security.SelectAreaCallback
import u2.a.a.c
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RealNameCertificationActivity : NewBaseActivity() {

    val tag = RealNameCertificationActivity::class.java.simpleName
    @JvmField var dialog: TDialog? = null
    /**
     * This default dialing code stays until onEvent4Area replaces it with the code from the chosen
     * CountryInfo.
     */
    @JvmField var dialingCode = "+966"
    /**
     * certificateType, name, idNumber and certificateStep are public fields that this class never
     * reads; the listeners bound to this activity can reach them.
     */
    @JvmField var certificateType = 0
    @JvmField var name = ""
    @JvmField var idNumber = ""
    @JvmField var certificateStep = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.realname_certification_activity)
        // Because k is guarded by f returning false, it is not repeated when f already returns
        // true.
        if (!c.b().f(this)) {
            c.b().k(this)
        }
        // A swipe toggle only opens or closes the title on the PersonalCenterView.
        swipeListener = object : ToggleCallback {
            override fun onToggle(open: Boolean) {
                findViewById<PersonalCenterView>(R.id.title_layout)?.toggleTitle(open)
            }
        }
        // The next button starts disabled; nothing in this class turns it back on.
        findViewById<CommonlyUsedButton>(R.id.cub_next)?.setButtonEnabled(false)
        // The name field takes plain text with an IME_ACTION_NEXT key, while the ID field below
        // uses IME_ACTION_SEND.
        findViewById<TextViewAddEditTextView>(R.id.tet_name).getEditText()
            ?.setInputType(EditorInfo.TYPE_CLASS_TEXT)
        findViewById<TextViewAddEditTextView>(R.id.tet_name).getEditText()?.setMaxLines(1)
        findViewById<TextViewAddEditTextView>(R.id.tet_name).getEditText()?.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        findViewById<TextViewAddEditTextView>(R.id.tet_id_number).getEditText()
            ?.setInputType(EditorInfo.TYPE_CLASS_TEXT)
        findViewById<TextViewAddEditTextView>(R.id.tet_id_number).getEditText()?.setMaxLines(1)
        findViewById<TextViewAddEditTextView>(R.id.tet_id_number).getEditText()?.setImeOptions(EditorInfo.IME_ACTION_SEND)

        findViewById<PwdSettingView>(R.id.pws_view)?.setOnTextListener(SelectAreaCallback(this))

        findViewById<PwdSettingView>(R.id.pws_certificate_type_view)?.setOnTextListener(
            CertificateTypePickerListener(this)
        )

        findViewById<TextViewAddEditTextView>(R.id.tet_name)?.setListener(RealNameFieldListener(this))

        findViewById<TextViewAddEditTextView>(R.id.tet_id_number)?.setListener(
            RealNameInputListener(
                this
            )
        )

        // Pressing send on the keyboard in the ID field goes to EditorActionSubmitListener, which
        // is separate from the next button's RealNameDownloadListener.
        findViewById<TextViewAddEditTextView>(R.id.tet_id_number)
            ?.getEditText()
            ?.setOnEditorActionListener(EditorActionSubmitListener(this))

        findViewById<CommonlyUsedButton>(R.id.cub_next)?.setListener(RealNameDownloadListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the c.b() calls in onCreate, and runs after super.onDestroy.
        c.b().m(this)
    }

    /**
     * ThreadMode.MAIN makes the view update below run on the UI thread, even when the CountryInfo
     * is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent4Area(area: CountryInfo) {
        dialingCode = area.getDialingCode()
        val areaLog = "==========area:====$area"
        // The area field shows the localized country name, while dialingCode keeps only the code.
        findViewById<PwdSettingView>(R.id.pws_view)?.setEditText(area.getNameAdapterLanguage())
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent()
            intent.setClass(context, RealNameCertificationActivity::class.java)
            context.startActivity(intent)
        }

        /** Same as launch (the home tab's name for it). */
        @JvmStatic
        fun start(context: Context) = launch(context)
    }
}
