/*
 * Account screen that inflates fragment_otc_account and attaches a click listener to each menu
 * item. Most items share OtcAccountClickListener, which gets an integer code and the fragment.
 * Each onResume refreshes the screen from shared state. When logged in, it shows the user layout
 * and fetches user info off the main thread, and AccountInfoCallback receives the result on the
 * main thread. It then loads the user-centre logo from JSON cached in CoinMarketCache. The two
 * dialog fields are public and start null; nothing in this class assigns them.
 */
package com.garvarex.exchange.otc.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.coin.LogoBean
import com.garvarex.exchange.ui.new_ui.AccountItemView
import com.timmy.tdialog.TDialog

import app.market.coin.CoinMarketCache
import app.market.coin.LoginManager
import app.api.ApiManager
import app.otc.asset.callback.AccountInfoCallback
import app.otc.asset.callback.AccountThemeClickListener
import app.otc.asset.callback.AccountColorClickListener
import app.otc.asset.callback.NoOpClickListener

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import unnamed.OtcAccountClickListener

/**
 * A simple [Fragment] subclass.
 */
class OTCAccountFragment : Fragment() {


    /**
     * onActivityCreated runs after onCreateView, so requireView() returns the inflated layout
     * here. Each code from 0 to 9 is passed only once, and the matching action is picked inside
     * OtcAccountClickListener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<Button>(R.id.btn_login).setOnClickListener(OtcAccountClickListener(2, this))
        requireView().findViewById<Button>(R.id.btn_register).setOnClickListener(OtcAccountClickListener(3, this))

        requireView().findViewById<AccountItemView>(R.id.fragment_otc_account_my_assets)
            .setOnClickListener(OtcAccountClickListener(4, this))
        // The OTC menu's visibility is decided once, when the view is set up, so a change in
        // CoinMarketCache.isOtcOpen() does not show up again on resume.
        if (CoinMarketCache.isOtcOpen()) {
            requireView().findViewById<LinearLayout>(R.id.ll_menu_otc).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_menu_otc).visibility = View.GONE
        }

        requireView().findViewById<AccountItemView>(R.id.fragment_otc_account_blocked_list)
            .setOnClickListener(OtcAccountClickListener(5, this))

        requireView().findViewById<AccountItemView>(R.id.fragment_otc_account_payment_type)
            .setOnClickListener(OtcAccountClickListener(6, this))

        requireView().findViewById<AccountItemView>(R.id.v_personal_info)
            .setOnClickListener(OtcAccountClickListener(7, this))

        requireView().findViewById<AccountItemView>(R.id.v_mail)
            .setOnClickListener(OtcAccountClickListener(8, this))

        requireView().findViewById<AccountItemView>(R.id.v_notice)
            .setOnClickListener(OtcAccountClickListener(9, this))

        requireView().findViewById<AccountItemView>(R.id.v_help_center)
            .setOnClickListener(NoOpClickListener.INSTANCE)

        requireView().findViewById<AccountItemView>(R.id.fragment_otc_account_security_center)
            .setOnClickListener(OtcAccountClickListener(0, this))

        // The theme and colour items use their own listener classes instead of an integer code.
        requireView().findViewById<AccountItemView>(R.id.fragment_otc_account_about_setting)
            .setOnClickListener(AccountThemeClickListener(this))
        requireView().findViewById<AccountItemView>(R.id.fragment_otc_account_about_us)
            .setOnClickListener(AccountColorClickListener(this))

        requireView().findViewById<AccountItemView>(R.id.aiv_service)
            .setOnClickListener(OtcAccountClickListener(1, this))
    }

    @JvmField var bottomDialog: TDialog? = null
    @JvmField var confirmDialog: TDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getInt("param2")
        }
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_otc_account, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This runs each time the fragment comes back to the foreground, so the login layout, user
     * info and logo are refreshed on every resume, not just once.
     */
    override fun onResume() {
        super.onResume()
        if (LoginManager.getInstance().isLoggedIn()) {
            requireView().findViewById<View>(R.id.v_logout).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.fragment_otc_account_user_layout).visibility = View.VISIBLE
            // lazily create the shared ApiManager
            if (ApiManager.instance == null) {
                // The second null check inside the lock means that if two threads both saw null,
                // only the first one to get the lock creates the instance.
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            // The request runs on Schedulers.b and is observed on the main thread, so
            // AccountInfoCallback can touch views.
            ApiManager.instance!!.getUserInfo().subscribeOn(Schedulers.b)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AccountInfoCallback(this))
        } else {
            requireView().findViewById<View>(R.id.v_logout).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.fragment_otc_account_user_layout).visibility = View.GONE
        }

        // A missing key gives "", which takes the default-LogoBean path. Any other value is parsed
        // by Gson, and malformed JSON makes fromJson throw here.
        val objStr = CoinMarketCache.store.get("app_logo_list", "")
        val logoBean: LogoBean
        if (TextUtils.isEmpty(objStr)) {
            logoBean =  LogoBean()
        }else {
            logoBean = Gson().fromJson<LogoBean>(objStr, LogoBean::class.java)
        }
        val assetLogo = logoBean.userCenterLogo
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(assetLogo).into(requireView().findViewById<ImageView>(R.id.iv_account_logo))
    }
}
