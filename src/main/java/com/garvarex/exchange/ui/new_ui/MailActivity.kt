/*
 * Shows the user's mail. onCreate sets the layout, starts loadMessages for type 0, and sends
 * markMessagesRead with message_id "0", whose result is dropped through EmptyCallback.
 * loadMessages requests page 1 of the given type. On success it replaces the message and type
 * lists, fills the screening layout with the type titles, selects the first title, and attaches a
 * new MailMsgAdapter over the messages to rv_mail. Server errors are shown in a snackbar, and both
 * requests create the shared ApiManager first if none exists yet.
 */
package com.garvarex.exchange.ui.new_ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiManager
import app.api.SignatureUtil
import app.network.gson.BaseObserver
import app.exchange.screening.listener.MailTypeBinder
import app.leverage.SnackbarHelper
import app.ui.callbacks.EmptyCallback
import app.ui.callbacks.EmptyItemLongClickListener
import app.ui.callbacks.PersonalCenterListener
import app.ui.callbacks.PositionSelectListener
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.dev.MessageBean
import com.garvarex.exchange.ui.adapter.MailMsgAdapter
import com.garvarex.exchange.widget.LineAdapter4FundsLayout
import kotlinx.android.synthetic.main.activity_mail.*

class MailActivity : NewBaseActivity() {
    val tag = MailActivity::class.java.simpleName
    // The 6 and the 10 below are only initial capacities; the lists grow past them as a response
    // needs.
    @JvmField var typeList = ArrayList<MessageBean.Type>(6)
    var userMessageList = ArrayList<MessageBean.UserMessage>(10)

    @JvmField var isFirstLoad = true
    // Kept in the same order as typeList, one title per type.
    @JvmField var typeTitles = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mail)
        v_title.setListener(PersonalCenterListener(this))
        loadMessages(0)
        // The second check inside the lock lets a caller that waited on the lock keep an instance
        // another caller has just created instead of replacing it.
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager(null)
                }
            }
        }
        val api = ApiManager.instance!!
        val map = api.getBaseParams(false)
        map["message_id"] = "0"
        val service = api.apiService
        // Signing runs after message_id is put into the map, so the map passed to sign already
        // holds every parameter.
        SignatureUtil.sign(map)
        service.markMessagesRead(api.createRequestBody(map))
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(EmptyCallback())
    }


    // Each call asks only for page 1; type is sent as its decimal string, so 0 becomes "0".
    fun loadMessages(type: Int) {
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager(null)
                }
            }
        }
        val api = ApiManager.instance!!
        val map = api.getBaseParams(false)
        map["message_type"] = type.toString()
        map["page_number"] = 1.toString()
        val service = api.apiService
        // Called after both message_type and page_number are in the map, so the signed map holds
        // them.
        SignatureUtil.sign(map)
        service.getMessages(api.createRequestBody(map))
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(
                        object : BaseObserver<MessageBean>() {

                            // A null body or a null list yields an empty list, never a crash. Both
                            // lists are cleared before refilling, so repeated loads replace their
                            // contents rather than append to them.
                            override fun onSuccess(t: MessageBean?) {
                                userMessageList.clear()
                                userMessageList.addAll(ArrayList((t?.userMessageList ?: ArrayList())))
                                typeList.clear()
                                typeList.addAll(ArrayList((t?.typeList ?: ArrayList())))
                                typeList.run {
                                    typeTitles.clear()
                                    // Inside typeList.run, map resolves to the list's map
                                    // function, not to the local request map.
                                    typeTitles.addAll(map { it.title })

                                    spw_layout.run {
                                        mailList.clear()
                                        mailList.addAll(typeTitles)
                                        // With no types, mailList stays empty and selectedMailType
                                        // keeps its previous value.
                                        if (mailList.isNotEmpty()) {
                                            selectedMailType = mailList[0]
                                        }
                                        findViewById<LineAdapter4FundsLayout>(R.id.ll_mail_type_title)?.setData(mailList, false)
                                        // Here this is spw_layout, so the binder is tied to the
                                        // screening layout, not to the activity.
                                        findViewById<LineAdapter4FundsLayout>(R.id.ll_mail_type_title)?.setLineSelectOncilckListener(MailTypeBinder(this))
                                    }
                                    spw_layout.setMailScreeningListener(PositionSelectListener(this@MailActivity))
                                }
                                userMessageList.run {
                                    // Inside userMessageList.run, this is the message list itself,
                                    // so the adapter is built over the same list object the
                                    // activity clears and refills.
                                    val mailMsgAdapter = MailMsgAdapter(this)

                                    rv_mail.run {
                                        rv_mail.adapter = mailMsgAdapter
                                        rv_mail.layoutManager = LinearLayoutManager(this@MailActivity)
                                    }
                                    // Bound after the adapter and layout manager are set, and a
                                    // fresh adapter replaces the previous one on every successful
                                    // load. The empty-view layout is set after binding.
                                    mailMsgAdapter.bindToRecyclerView(rv_mail)
                                    mailMsgAdapter.setEmptyView(R.layout.view_empty)
                                    mailMsgAdapter.setOnItemLongClickListener(EmptyItemLongClickListener.INSTANCE)

                                }

                            }

                            override fun handleErrorCode(code: Int, message: String?) {
                                super.handleErrorCode(code, message)
                                // window may be null, in which case null is passed as the view;
                                // the message is shown after the base class has handled the code.
                                SnackbarHelper.showSnackbar(window?.decorView, message, false)
                            }
                        })

    }


}
