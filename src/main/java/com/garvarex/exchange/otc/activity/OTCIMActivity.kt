/*
 * The screen reads its order data from intent extras, then fetches the order detail, and only that
 * reply sets fromId, toId, status and chatType and starts the chat, so nothing is loaded or polled
 * before it arrives. In post chat the support thread is fetched and replaces the list. In socket
 * chat the stored history is fetched and the socket is opened, and live frames reach onSocketText
 * through the main-thread handler. Both paths write the shared messages list and then call
 * showMessages. A five-second interval, started after the order loads, drives onTick, and
 * onDestroy releases the socket.
 */
package com.garvarex.exchange.otc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiManager
import app.api.SignatureUtil
import app.common.CommonUtils
import app.market.coin.LoginManager
import app.net.config.ServerAddresses
import app.network.gson.BaseObserver
import app.otc.callback.OTCIMObserver
import app.otc.callback.OTCIMRefreshRunnable
import app.otc.callback.OTCIMTitleBarListener
import app.otc.callback.OtcImSendClickListener
import app.otc.callback.OtcImSocketClient
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.adapter.OTCImAdapter
import com.garvarex.exchange.otc.bean.OTCIMDetailsProblemBean
import com.garvarex.exchange.otc.bean.OTCIMMessageBean
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.hjq.bar.TitleBar
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONObject
import java.net.URI
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Chat about an OTC order. While the order is under appeal (status 5) the user talks to support in
 * the appeal's question thread (post chat); otherwise with the counterparty over the OTC socket.
 */
class OTCIMActivity : NewBaseActivity() {
    @JvmField var chatId = ""
    @JvmField var price = ""
    @JvmField var payMethod = ""
    @JvmField var bankName = ""
    @JvmField var accountNumber = ""
    @JvmField var remark = ""
    @JvmField var advertId = ""
    @JvmField var amount = ""
    @JvmField var realName = ""
    @JvmField var orderNo = ""
    @JvmField var createTime = ""
    @JvmField var tradeType = ""
    @JvmField var extra = ""
    /**
     * Order status from the order detail, 0 until it loads; 5 selects the appeal thread only when
     * a complaint command is also present.
     */
    @JvmField var status = 0
    /**
     * SOCKET_CHAT or POST_CHAT; onTick reads it to choose between reloading the thread and
     * reopening the socket.
     */
    @JvmField var chatType = SOCKET_CHAT
    /**
     * The user's uid, empty until loadOrder sets it; the adapter reads it on every bind to decide
     * which side a message sits on.
     */
    @JvmField var fromId = ""
    /**
     * The counterparty's uid, the other side of the order.
     */
    @JvmField var toId = ""
    @JvmField var orderId = ""
    /**
     * The appeal's complainCommand, used as the rqId of the support thread in post chat.
     */
    @JvmField var sessionId = ""
    @JvmField val tag = "OTCIMActivity"
    /**
     * Only connect creates it, so onTick and onDestroy check isInitialized before touching it.
     */
    lateinit var mSocketClient: u2.b.e.a
    @JvmField var adapter: OTCImAdapter? = null
    /**
     * Shared by all three sources: loadHistory and loadQuestion replace it, while onSocketText
     * appends to it.
     */
    @JvmField var messages = ArrayList<OTCIMMessageBean>()
    @JvmField var disposable: Disposable? = null

    /** Socket text frames arrive here (what 0) from OtcImSocketClient, on the main thread. */
    val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 0) onSocketText(msg.obj as String)
        // Returning true marks every message as handled, including whats other than 0, which are
        // dropped.
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_im)
        intent?.let {
            chatId = it.getStringExtra("chatId") ?: ""
            price = it.getStringExtra("price") ?: ""
            payMethod = it.getStringExtra("payMethod") ?: ""
            bankName = it.getStringExtra("bankName") ?: ""
            accountNumber = it.getStringExtra("accountNumber") ?: ""
            remark = it.getStringExtra("remark") ?: ""
            advertId = it.getStringExtra("advertId") ?: ""
            amount = it.getStringExtra("amount") ?: ""
            realName = it.getStringExtra("realName") ?: ""
            orderNo = it.getStringExtra("orderNo") ?: ""
            createTime = it.getStringExtra("createTime") ?: ""
            tradeType = it.getStringExtra("tradeType") ?: ""
            extra = it.getStringExtra("extra") ?: ""
        }
        // Without an explicit chat id the order number serves as one, both in the socket URL and
        // in the history request.
        if (chatId.isEmpty()) chatId = orderNo
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarListener(OTCIMTitleBarListener(this))
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        // The lambda, not the current value, is handed over, so rows bound after loadOrder sets
        // fromId use the real uid.
        adapter = OTCImAdapter { fromId }
        list.adapter = adapter
        findViewById<android.view.View>(R.id.activity_otc_im_send_content).setOnClickListener(OtcImSendClickListener(this))
        // History, socket, thread and polling all wait for the order detail.
        loadOrder()
    }

    /** The order decides who is who (buyer or seller by tradeType) and which chat applies. */
    private fun loadOrder() {
        showProgressDialog()
        ApiManager.instance.getOtcOrderDetail(orderNo)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<OTCOrderDetailBean>() {
                override fun onSuccess(t: OTCOrderDetailBean?) {
                    dismissProgressDialog()
                    // A null body or a closing screen stops here, so no chat is started and no
                    // polling begins.
                    if (t == null || isFinishing) return
                    status = t.status
                    orderId = t.sequence
                    // Only the exact value "buy" makes the user the buyer; any other tradeType,
                    // empty included, makes them the seller. Example: tradeType "buy", buyer uid 7
                    // and seller uid 9 give fromId "7", toId "9" and the seller's nickname as the
                    // title.
                    val buying = tradeType == "buy"
                    fromId = (if (buying) t.buyer.uid else t.seller.uid).toString()
                    toId = (if (buying) t.seller.uid else t.buyer.uid).toString()
                    findViewById<TitleBar>(R.id.title_bar).titleView.text =
                        (if (buying) t.seller.otcNickName else t.buyer.otcNickName)
                    // Both conditions are needed: an order in status 5 with an empty
                    // complainCommand still gets the socket chat.
                    if (status == 5 && t.complainCommand.isNotEmpty()) {
                        chatType = POST_CHAT
                        sessionId = t.complainCommand
                        loadQuestion()
                    } else {
                        chatType = SOCKET_CHAT
                        // History is requested before the socket opens, and loadHistory keeps any
                        // frames that land in between.
                        loadHistory()
                        connect()
                    }
                    // Polling starts for both chat types on each successful load, and every tick
                    // goes to OTCIMObserver.
                    Observable.interval(5, TimeUnit.SECONDS)
                        .observeOn(p2.a.a.a.a.a.b())
                        .subscribe(OTCIMObserver(this@OTCIMActivity))
                }

                // On an error code the dialog is closed and the server's message shown; no chat or
                // polling is started.
                override fun handleErrorCode(code: Int, msg: String?) {
                    super.handleErrorCode(code, msg)
                    dismissProgressDialog()
                    CommonUtils.showToast(MalFinanceApp.appContext, msg)
                }
            })
    }

    /**
     * Builds a signed request body from the base parameters with each pair laid over them, so a
     * pair with an existing key replaces that key. sign runs only after every pair is in and
     * before the body is built, so the body is made from the map as sign leaves it.
     */
    private fun signedBody(vararg pairs: Pair<String, String>) = ApiManager.instance.let { api ->
        val map = api.buildParams(false)
        for ((k, v) in pairs) map[k] = v
        SignatureUtil.sign(map)
        api.toRequestBody(map)
    }

    /** Earlier messages of the order chat (chatMsg/message). */
    private fun loadHistory() {
        ApiManager.instance.otcApi.listChatMessages(signedBody("chatId" to chatId))
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<ArrayList<OTCIMMessageBean>>() {
                override fun onSuccess(t: ArrayList<OTCIMMessageBean>?) {
                    if (t == null) return
                    // Frames that arrived while the history loaded are kept after it.
                    val live = messages.filter { m -> t.none { it == m } }
                    // A fresh list is built rather than changing the old one in place.
                    messages = ArrayList(t + live)
                    showMessages()
                }
            })
    }

    /** The appeal's support thread (questions/details). */
    private fun loadQuestion() {
        ApiManager.instance.mainApi.getQuestionDetails(signedBody("rqId" to sessionId))
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<OTCIMDetailsProblemBean>() {
                override fun onSuccess(t: OTCIMDetailsProblemBean?) {
                    if (t == null) return
                    // The thread replaces the list outright, so every poll shows the server's
                    // current thread and nothing added locally survives.
                    messages = t.rqList
                    showMessages()
                }
            })
    }

    /** Posts a reply to the support thread; the input is cleared and the thread reloaded when it is accepted. */
    fun postMessage(rqId: String, content: String, contentType: String) {
        // The reply goes to the given rqId, not necessarily sessionId; on failure the typed text
        // stays in the input.
        ApiManager.instance.mainApi.replyQuestion(signedBody("rqId" to rqId, "rqReplyContent" to content, "contentType" to contentType))
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(t: Any?) {
                    (findCachedView(R.id.activity_otc_im_bottom_et) as EditText).setText("")
                    loadQuestion()
                }

                override fun handleErrorCode(code: Int, msg: String?) {
                    super.handleErrorCode(code, msg)
                    CommonUtils.showToast(MalFinanceApp.appContext, msg)
                }
            })
    }

    /** Opens the order socket; the server joins this connection to the chat of chatId for the token's user. */
    private fun connect() {
        val token = Ref.ObjectRef<String>()
        // The token travels both in the URL and, through the shared reference, to the socket
        // client.
        token.element = LoginManager.getInstance().token
        // Both values are URL-encoded as UTF-8 form data; for example, a chatId of "A 1" is sent
        // as "A+1".
        val uri = URI(ServerAddresses.getOtcSocketAddress() + "?chatId=" + URLEncoder.encode(chatId, "UTF-8") +
                "&token=" + URLEncoder.encode(token.element, "UTF-8"))
        // Each call builds a new client and replaces the field; onTick calls this only when the
        // old one reports closed.
        mSocketClient = OtcImSocketClient(this, token, uri)
        mSocketClient.h()
    }

    private fun onSocketText(text: String) {
        try {
            val frame = JSONObject(text)
            // Only "message" and "error" frames are acted on; any other type, or a frame without
            // one, is ignored.
            when (frame.optString("type")) {
                "message" -> {
                    // Frames for another chat, or with no chatId, are dropped; optString yields an
                    // empty string for a missing key.
                    if (frame.optString("chatId") != chatId) return
                    // Missing fields of the message object become empty strings in the bean.
                    val m = frame.optJSONObject("message") ?: return
                    messages.add(OTCIMMessageBean(m.optString("from"), m.optString("to"), m.optString("content"),
                            m.optString("time"), m.optString("orderId")))
                    showMessages()
                }
                "error" -> CommonUtils.showToast(MalFinanceApp.appContext, frame.optString("msg"))
            }
        } catch (e: Exception) {
            // Text that is not a JSON object is logged and otherwise ignored, leaving the list
            // unchanged.
            e.printStackTrace()
        }
    }

    private fun showMessages() {
        runOnUiThread(OTCIMRefreshRunnable(this))
        // The view jumps to the newest message; an empty list would give position -1, so it is
        // skipped.
        if (messages.isNotEmpty()) findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(messages.size - 1)
    }

    /** Every 5 s: the support thread is reloaded; a dropped order socket is reopened. */
    fun onTick() {
        // Post chat re-reads the whole thread every tick; socket chat only reopens a closed
        // client, and before the first connect nothing happens.
        if (chatType == POST_CHAT) loadQuestion()
        else if (::mSocketClient.isInitialized && mSocketClient.isClosed) connect()
    }

    override fun onDestroy() {
        // disposable is disposed if set, and the socket is closed only when connect has created
        // one.
        disposable?.dispose()
        if (::mSocketClient.isInitialized) mSocketClient.g()
        super.onDestroy()
    }

    companion object {
        const val SOCKET_CHAT = 1
        const val POST_CHAT = 2

        /**
         * Java callers read the chat types through these accessors.
         */
        @JvmStatic fun getSocketChatType() = SOCKET_CHAT

        @JvmStatic fun getPostChatType() = POST_CHAT

        /** Opens the chat of an order (chatId defaults to the order number). */
        @JvmStatic
        fun openChat(context: Context, chatId: String, price: String, payMethod: String, bankName: String, accountNumber: String,
                     remark: String, advertId: String, amount: String, realName: String, orderNo: String, createTime: String,
                     tradeType: String) {
            // extra is never put here, so a chat opened this way always starts with an empty
            // extra.
            val intent = Intent(context, OTCIMActivity::class.java)
            intent.putExtra("chatId", chatId).putExtra("price", price).putExtra("payMethod", payMethod)
                .putExtra("bankName", bankName).putExtra("accountNumber", accountNumber).putExtra("remark", remark)
                .putExtra("advertId", advertId).putExtra("amount", amount).putExtra("realName", realName)
                .putExtra("orderNo", orderNo).putExtra("createTime", createTime).putExtra("tradeType", tradeType)
            context.startActivity(intent)
        }

        /** Back to the buy order screen of the order. */
        @JvmStatic
        fun startBuyOrder(context: Context, advertId: String, amount: String, price: String, payMethod: String, bankName: String,
                          accountNumber: String, realName: String, remark: String, orderNo: String, createTime: String,
                          chatId: String, extra: String) = BuyPlaceOrderActivity.start(context, orderNo)

        /** Back to the sell order screen of the order. */
        @JvmStatic
        fun startSellOrder(context: Context, advertId: String, amount: String, price: String, payMethod: String, bankName: String,
                           accountNumber: String, realName: String, remark: String, orderNo: String, createTime: String,
                           chatId: String, extra: String) = SellPlaceOrderActivity.start(context, orderNo)
    }
}
