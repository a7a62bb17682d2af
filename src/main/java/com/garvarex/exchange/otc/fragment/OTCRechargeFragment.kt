/*
 * Shows a deposit address, an optional tag and a QR code for a selected coin. The coin comes from
 * the "param1" argument or from an activity result with request code 2018. Whenever the coin is
 * set that way, and on each resume with a logged-in user, loadAddress fetches the wallet address
 * on an IO thread and delivers it on the main thread to AddressCallback. The callback stores the
 * address in the fragment's address field and fills the views, wiring click listeners that receive
 * the callback and the split address parts. All subscriptions go into one CompositeDisposable that
 * is cleared when the view is destroyed.
 */
package com.garvarex.exchange.otc.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.market.coin.LoginManager
import app.api.ApiManager
import app.network.gson.BaseObserver
import app.otc.asset.callback.RechargeTipClickListener
import app.otc.asset.callback.SaveQrCodeClickListener
import app.util.SnackbarUtil
import app.common.CommonUtils
import com.google.gson.JsonObject
import com.garvarex.exchange.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import unnamed.RechargeAddressClickListener

class OTCRechargeFragment : Fragment() {

    /**
     * Raw "param1" argument; selectedCoin starts from it and is later replaced by activity
     * results.
     */
    var initialParam: String? = null
    var selectedCoin: String = ""
    var address: String = ""
    /**
     * Collects every subscription made by loadAddress so onDestroyView can dispose them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            initialParam = it.getString("param1")
            selectedCoin = initialParam!!
            it.getInt("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.otc_fragment_recharge, container, false)
        return view
    }

    override fun onDestroyView() {
        // Disposing pending requests first means onSuccess, which calls requireView, is not
        // delivered once the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    /** A view of this fragment's layout by id (null before the view exists), as the click handlers read it. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2018 with RESULT_OK reloads; a missing "selected_coin" extra sets the
        // coin to an empty string before the request.
        when (requestCode) {
            2018 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        selectedCoin = data?.getStringExtra("selected_coin") ?: ""
                        loadAddress()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val loginManager = LoginManager.getInstance()
        if (loginManager.isLoggedIn()) {
            loadAddress()
        }
    }

    fun loadAddress() {
        // Lazily create the shared API manager
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        val apiManager = ApiManager.instance!!
        apiManager.getWalletAddressInfo(selectedCoin, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(AddressCallback(this@OTCRechargeFragment))
    }

    /**
     * Turns the address response into view state on the main thread and shows the server message
     * in a snackbar on error codes.
     */
    class AddressCallback(@JvmField val fragment: OTCRechargeFragment) : BaseObserver<Any>() {

        /** The fragment, under the name the tip and save-QR click handlers read it by. */
        @JvmField val `this$0`: OTCRechargeFragment = fragment

        override fun handleErrorCode(code: Int, msg: String?) {
            super.handleErrorCode(code, msg)
            val container = fragment.view?.findViewById<CoordinatorLayout>(R.id.v_container)
            SnackbarUtil.showSnackbar(container, msg, false)
        }

        override fun onSuccess(obj: Any) {
            // The Gson object is reparsed as org.json; getString requires both "addressStr" and
            // "addressQRCode" to be present.
            val json = JSONObject((obj as JsonObject).toString())
            val addressStr = json.getString("addressStr")
            fragment.address = addressStr
            if (TextUtils.isEmpty(fragment.address)) {
                fragment.requireView().findViewById<TextView>(R.id.tv_address).text = "---"
            } else {
                // For example "abc_123" gives ["abc", "123"]: "abc" goes in the address field and
                // "123" in the visible tag row; "abc" alone gives one part and the tag row is
                // hidden.
                val split = fragment.address.split("_")
                if (split.size > 1) {
                    fragment.requireView().findViewById<LinearLayout>(R.id.ly_tag).visibility = View.VISIBLE
                    fragment.requireView().findViewById<TextView>(R.id.tv_tag).text = split[1]
                    // Both copy listeners get the same split list, told apart by the first
                    // argument, 0 for the tag button and 1 for the address button.
                    fragment.requireView().findViewById<Button>(R.id.btn_copy_tag).setOnClickListener(
                        RechargeAddressClickListener(0, this, split)
                    )
                } else {
                    fragment.requireView().findViewById<LinearLayout>(R.id.ly_tag).visibility = View.GONE
                }

                fragment.requireView().findViewById<TextView>(R.id.tv_address).text = split[0]
                fragment.requireView().findViewById<Button>(R.id.btn_copy_address).setOnClickListener(
                    RechargeAddressClickListener(1, this, split)
                )
            }
            val addressQrCodeStr = json.getString("addressQRCode")
            // With no QR string the image stays INVISIBLE so it keeps its space, and the
            // copy-address button and tag row are hidden even if set above.
            if (TextUtils.isEmpty(addressQrCodeStr)) {
                fragment.requireView().findViewById<ImageView>(R.id.iv_address_qr_code).visibility = View.INVISIBLE
                fragment.requireView().findViewById<Button>(R.id.btn_copy_address).visibility = View.GONE
                fragment.requireView().findViewById<LinearLayout>(R.id.ly_tag).visibility = View.GONE
                fragment.requireView().findViewById<TextView>(R.id.tv_save_qr_code).setOnClickListener(RechargeTipClickListener(this))
            } else {
                fragment.requireView().findViewById<ImageView>(R.id.iv_address_qr_code).visibility = View.VISIBLE
                // Only the second comma-separated part is kept; it feeds both the displayed QR
                // bitmap and the save listener.
                val base64 = addressQrCodeStr.split(",")[1]
                fragment.requireView().findViewById<ImageView>(R.id.iv_address_qr_code).setImageBitmap(
                    CommonUtils.generateQrCode(base64)
                )
                fragment.requireView().findViewById<TextView>(R.id.tv_save_qr_code)
                    .setOnClickListener(SaveQrCodeClickListener(this, base64))
            }
        }
    }
}
