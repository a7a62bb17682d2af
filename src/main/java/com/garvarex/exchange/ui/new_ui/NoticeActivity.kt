/*
 * Announcement screen. onCreate sets the layout and sends one signed request for the announcement
 * list with page_size 1000, subscribing NoticeCallback, which is given this activity. noticeList
 * is a public list of NoticeInfo items kept alongside it.
 */
package com.garvarex.exchange.ui.new_ui

import android.content.Context
import android.os.Bundle
import app.api.ApiManager
import app.api.SignatureUtil
import app.ui.callbacks.NoticeCallback
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.dev.NoticeBean
import java.util.ArrayList

class NoticeActivity : NewBaseActivity() {

    val TAG8 = NoticeActivity::class.java.simpleName

    @JvmField var noticeList: ArrayList<NoticeBean.NoticeInfo> = ArrayList();
    /**
     * Set to this at the start of onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.activity_notice)


        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        val apiManager = ApiManager.instance!!
        val params = apiManager.buildParams(false)
        // Added before signing, so page_size is part of the params SignatureUtil.sign sees.
        params["page_size"] = "1000"
        SignatureUtil.sign(params)
        apiManager.appApi
            .listAnnouncements(apiManager.toRequestBody(params))
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(NoticeCallback(this))
    }


}
