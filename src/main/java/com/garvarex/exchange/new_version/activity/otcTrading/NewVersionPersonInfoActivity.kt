/*
 * Shows another user's P2P profile and adverts and starts a trade from one of them. onCreate wires
 * the title actions and side tabs, builds the list adapter over ads with this page as its
 * callback, then loads the profile and the adverts of the default side. refreshList signs a
 * request per side and replaces ads only if that side is still selected; onAdSelected checks
 * login, asks the server to check the trade from the user's side, and lets ActionResultCallback
 * carry on with the advert's data.
 */
package com.garvarex.exchange.new_version.activity.otcTrading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiManager
import app.api.SignatureUtil
import app.exchange.screening.listener.PersonAdsCallback
import app.leverage.SnackbarHelper
import app.network.gson.BaseObserver
import app.otc.trading.ActionResultCallback
import app.otc.trading.PersonInfoActionListener
import app.otc.trading.PersonInfoCallback
import app.otc.trading.PersonInfoTypeListener
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.PersonAdsBean
import com.garvarex.exchange.bean.UserInfo4OTC
import app.market.coin.LoginManager
import com.garvarex.exchange.new_version.adapter.NewOTCPersonAdapter
import com.garvarex.exchange.new_version.view.PersonalCenterView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * A P2P merchant's or counterparty's page: profile (orders, appeals, credit, verifications), the
 * blacklist action in the title bar, and the merchant's adverts by side, each of which runs the
 * trade pre-check and opens the buy or sell page.
 */
class NewVersionPersonInfoActivity : NewBaseActivity(), PersonAdsCallback {

    /**
     * Read from the EXTRA_UID extra, empty when missing; both requests send it as "uid".
     */
    @JvmField var otherUid = ""
    @JvmField var userInfo: UserInfo4OTC? = null
    /** Side of the merchant's adverts listed: "sell" on the buy tab, "buy" on the sell tab. */
    @JvmField var tradeType = "sell"
    /**
     * Cleared whenever a list for the selected side arrives.
     */
    @JvmField var needRefresh = false

    /**
     * The adapter is built over this same list, so refreshList changes it in place and then
     * notifies the adapter.
     */
    private val ads = ArrayList<PersonAdsBean.AdList>()
    private var adapter: NewOTCPersonAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_version_person_info)
        otherUid = intent.getStringExtra(EXTRA_UID) ?: ""
        val title = findViewById<PersonalCenterView>(R.id.title_layout)
        title.setTitle(getString(R.string.otc_text_merchantHomePage))
        // The title's action (the blacklist entry) is handled by PersonInfoActionListener.
        title.setListener(PersonInfoActionListener(this))
        // Tab changes go to PersonInfoTypeListener.
        findViewById<RadioGroup>(R.id.rg_buy_sell)?.setOnCheckedChangeListener(PersonInfoTypeListener(this))
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        adapter = NewOTCPersonAdapter(ads).also {
            // Makes the adapter report taps back to onAdSelected.
            it.callback = this
            list.adapter = it
        }
        loadProfile()
        // The first list uses the default tradeType, "sell".
        refreshList(tradeType)
    }

    private fun loadProfile() {
        val api = ApiManager.getInstance()
        // Unsigned base parameters, extended before signing.
        val map = api.buildParams(false)
        map["uid"] = otherUid
        map["relationType"] = "BLACKLIST"
        // Signed only after uid and relationType are in, so the signature covers the full map.
        SignatureUtil.sign(map)
        api.service.getPersonHomePageDetail(api.toRequestBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PersonInfoCallback(this))
    }

    /** Loads the merchant's adverts of side [type] ("buy" or "sell"). */
    fun refreshList(type: String) {
        val api = ApiManager.getInstance()
        val map = api.buildParams(false)
        map["uid"] = otherUid
        map["side"] = type
        // Signed after uid and side are added, as in loadProfile.
        SignatureUtil.sign(map)
        api.service.getPersonAds(api.toRequestBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any?>() {
                override fun onSuccess(t: Any?) {
                    // A result of any other type is ignored.
                    val bean = t as? PersonAdsBean ?: return
                    // A reply for a side that is no longer selected is dropped, so a slow older
                    // request can't overwrite the list of the current tab.
                    if (type != tradeType) return
                    needRefresh = false
                    // The list is replaced, not appended to.
                    ads.clear()
                    ads.addAll(bean.adList)
                    adapter?.notifyDataSetChanged()
                }

                override fun handleErrorCode(code: Int, msg: String?) {
                    super.handleErrorCode(code, msg)
                    // The server's message is shown over the whole window.
                    SnackbarHelper.showSnackbar(window?.decorView, msg, false)
                }
            })
    }

    /** A tapped advert: a logged-in user goes through the server's trade pre-check first. */
    override fun onAdSelected(ad: PersonAdsBean.AdList) {
        // Passing true to checkLogin; a user who isn't logged in goes no further.
        if (!LoginManager.checkLogin(this, true)) return
        // No user info means no request.
        val user = LoginManager.getInstance().userInfo ?: return
        val ref = Ref.ObjectRef<Any>()
        // The user is handed to the callback inside a Ref.ObjectRef.
        ref.element = user
        // The advert's side is the merchant's: a merchant buying means the user sells.
        val userSide = if (ad.side == "buy") "sell" else "buy"
        // The request carries the user's side, while the callback gets the advert's own side, its
        // id and coin, and false.
        ApiManager.getInstance().updateAdvertStatus(ad.advertId, userSide)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionResultCallback(this, ad.side, ad.advertId, ref, false, ad.coin))
    }

    companion object {
        const val EXTRA_UID = "uid"

        @JvmStatic
        fun launch(context: Context, uid: String) {
            context.startActivity(Intent(context, NewVersionPersonInfoActivity::class.java).putExtra(EXTRA_UID, uid))
        }
    }
}
