/*
 * Presents a form for saving a new address for one coin, taking the coin symbol and chain name
 * from the fragment arguments. initView wires the address field, note field, trust switch, scanner
 * and confirm button. It then requests the coin's blockchain networks and hands the result to
 * AddChainNetworkCallback with this fragment. The address and note watchers both check the address
 * against the addressRegex of the shared network field and then call setConfirmEnabled. initView
 * reads symbol, so initData must run before it.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import com.google.zxing.integration.android.IntentIntegrator
import com.garvarex.exchange.R
import com.garvarex.exchange.base.BaseVisibilityFragment
import com.garvarex.exchange.bean.BlockChainNetworkBean
import com.garvarex.exchange.new_version.view.CustomizeEditText
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView
import com.timmy.tdialog.TDialog

import app.asset.address.AddChainNetworkCallback
import app.asset.address.AddressFocusHighlighter
import app.asset.address.AddressSaveClickListener
import app.asset.address.ScanQrClickListener
import app.verify.dialog.ExchangeDialogs
import app.leverage.SnackbarHelper
import app.market.coin.CoinMarketCache
import app.market.coin.LoginManager
import app.api.ApiManager
import app.regex.RegexHelper
import app.common.CommonUtils

class AddAddressChainFragment : BaseVisibilityFragment() {
    @JvmField var symbol = ""
    var blockChainName = ""
    var note = ""
    /**
     * Network options for the current symbol; empty until something assigns them.
     */
    var networks: List<BlockChainNetworkBean> = mutableListOf()
    /**
     * Starts as an empty bean, and its addressRegex is the pattern every address check uses, so
     * the selected network must be stored here for validation to follow it.
     */
    @JvmField var network = BlockChainNetworkBean()

    /**
     * Mirrors the trust switch and changes only in that switch's listener.
     */
    @JvmField var trustAddress = false

    /**
     * True when the logged-in user's email is non-null and non-empty.
     */
    @JvmField var hasEmail = false
    @JvmField var dialog: TDialog? = null

    override fun initData() {
        symbol = arguments?.getString("SYMBOL") ?: ""
        blockChainName = arguments?.getString("block_chain_name") ?: ""
        // Reads the current user from LoginManager at init time; a later change of email is not
        // reflected here.
        hasEmail = !LoginManager.getInstance().get_user().email.isNullOrEmpty()
    }

    override fun initView() {

        val coin = CoinMarketCache.lookup.findCoin(symbol)
        coin?.tokenBase

        // The focus highlighter and the two click listeners receive the fragment itself, so they
        // can read and change its fields.
        view?.findViewById<EditText>(R.id.et_address)?.onFocusChangeListener = AddressFocusHighlighter(this)

        view?.findViewById<ImageView>(R.id.iv_scanner)?.setOnClickListener(
            ScanQrClickListener(this)
        )

        view?.findViewById<RTextView>(R.id.cbtn_confirm)?.setOnClickListener(
            AddressSaveClickListener(this)
        )

        view?.findViewById<TextView>(R.id.tv_coin_name)?.text = symbol
        CommonUtils.loadImage(mContext, coin?.icon, view?.findViewById<RImageView>(R.id.iv_coin_logo))

        view?.findViewById<TextView>(R.id.tv_title_deposit_network)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ExchangeDialogs.showMessageDialog(
                        mActivity,
                        getString(R.string.what_is_network),
                        getString(R.string.what_is_network_tip)
                    )
                }
        })
        view?.findViewById<EditText>(R.id.et_address)?.isFocusable = true
        view?.findViewById<EditText>(R.id.et_address)?.isFocusableInTouchMode = true
        view?.findViewById<EditText>(R.id.et_address)?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val adrStr = s.toString()
                    // Three cases: an empty address hides the tip and lets setConfirmEnabled
                    // recompute, which then disables the button because the address is empty. A
                    // non-matching address shows the tip and forces the button off. A matching
                    // address hides the tip and recomputes from all fields.
                    if (adrStr.isEmpty()) {
                        view?.findViewById<TextView>(R.id.tv_address_check_tip)?.visibility = View.GONE
                        setConfirmEnabled()
                    } else if (!RegexHelper.matches(network.addressRegex, adrStr)) {
                        view?.findViewById<TextView>(R.id.tv_address_check_tip)?.visibility = View.VISIBLE
                        setConfirmEnabled(false)
                    } else {
                        view?.findViewById<TextView>(R.id.tv_address_check_tip)?.visibility = View.GONE
                        setConfirmEnabled()
                    }
                }
        })
        view?.findViewById<Switch>(R.id.switch_trust_adr)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Only the stored flag and the switch background change here, and the confirm
                // button's state is left as it is.
                trustAddress = isChecked
                if(trustAddress){
                    view?.findViewById<Switch>(R.id.switch_trust_adr)?.setBackgroundResource(R.drawable.gui_coin_buy_dialog)
                }else{
                    view?.findViewById<Switch>(R.id.switch_trust_adr)?.setBackgroundResource(R.drawable.popdown_item_selector)
                }
            }
        })

        view?.findViewById<CustomizeEditText>(R.id.et_address_note)?.isFocusable = true
        view?.findViewById<CustomizeEditText>(R.id.et_address_note)?.isFocusableInTouchMode = true
        view?.findViewById<CustomizeEditText>(R.id.et_address_note)?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // The watcher acts in onTextChanged rather than afterTextChanged, storing the note
                // as it is typed.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    note = s.toString()
                    val adr = view?.findViewById<EditText>(R.id.et_address)?.text?.toString() ?: ""
                    // The address is checked again here so that typing a note cannot enable the
                    // button while the address is invalid. For example, with address "abc" failing
                    // the regex, any note text keeps confirm disabled.
                    if (adr.isNotEmpty() && !RegexHelper.matches(network.addressRegex, adr)) {
                        setConfirmEnabled(false)
                    } else {
                        setConfirmEnabled()
                    }
                    // The note tip is the reverse of the address tip: it shows when the note is
                    // empty.
                    view?.findViewById<TextView>(R.id.tv_note_check_tip)?.visibility = if (note.isEmpty()) View.VISIBLE  else View.GONE
                }
                override fun afterTextChanged(editable: Editable?) {}
        })
        // The progress dialog is shown only when the host is a NewBaseActivity.
        if (mActivity is NewBaseActivity){
            (mActivity as NewBaseActivity).showProgressDialog()
        }

        // Lazily create the shared API client
        if (ApiManager.instance == null) {
            // The second null check inside the lock stops two threads that both passed the outer
            // check from each creating a client.
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        // The network request runs on one scheduler, and its result is observed on another before
        // it reaches AddChainNetworkCallback.
        ApiManager.instance!!
            .getBlockChainNetworks(symbol)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(AddChainNetworkCallback(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are handled only when the request code matches this value and the result is
        // RESULT_OK, and IntentIntegrator then parses the scan.
        if (resultCode == Activity.RESULT_OK && requestCode == 0xC0DE) {
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.let {
                // An empty scan shows a snackbar on the activity's decor view and leaves the
                // address unchanged.
                if (it.contents.isNullOrEmpty()) {
                    val window: Window? = mActivity.window
                    SnackbarHelper.showSnackbar(window?.decorView, getString(R.string.qr_result_empty), false
                    )
                } else {
                    // Setting the text fires the address watcher, so a scanned value is validated
                    // like typed input. The cursor is then moved to the end of the text.
                    view?.findViewById<EditText>(R.id.et_address)?.setText(it.contents)
                    view?.findViewById<EditText>(R.id.et_address)?.setSelection((it.contents?.length)!!)
                }
            }
        }
    }

    // null re-evaluates the form fields to decide whether the confirm button is enabled
    fun setConfirmEnabled(enabled: Boolean? = null) {
        if (enabled == null) {
            view?.findViewById<RTextView>(R.id.cbtn_confirm)?.setEnabled(
                view?.findViewById<TextView>(R.id.tv_coin_name)!!.text!!.isNotEmpty() &&
                        view?.findViewById<RTextView>(R.id.tv_select_network)!!.text!!.isNotEmpty() &&
                        (view?.findViewById<EditText>(R.id.et_address)!!.text?.isNotEmpty() ?: false) &&
                        (view?.findViewById<CustomizeEditText>(R.id.et_address_note)?.text?.isNotEmpty() ?: false)
            )
        } else {
            // A passed value is applied directly, with no check of the form fields.
            view?.findViewById<RTextView>(R.id.cbtn_confirm)?.setEnabled(enabled)
        }
    }

    /**
     * Supplies the layout that holds every view ID looked up in this class.
     */
    override fun getLayoutId(): Int = R.layout.fragment_add_address_2
}
