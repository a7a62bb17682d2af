/*
 * Shows the OTC order list for one order status, read from the order_status argument that
 * newInstance sets. On every resume, a logged-in user triggers a request through a lazily created
 * ApiManager singleton. The request runs on the io scheduler, and OtcOrderCallback receives the
 * result on the main thread holding this fragment, reading views through findCachedView. Each
 * resume also attaches RefreshListener and a new MaterialHeader to the SmartRefreshLayout.
 */
package com.garvarex.exchange.otc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garvarex.exchange.R
import app.market.coin.LoginManager
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.api.ApiManager
import app.otc.asset.callback.OtcOrderCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class OTCOrderFragment : Fragment() {
    /**
     * Set from order_status in onCreate, which runs before onResume first reads it.
     */
    var orderStatus = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_otcorder, container, false)
        return view
    }

    /** A view of this fragment's layout by id (null before the view exists), as the list callback reads it. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onResume() {
        super.onResume()
        // Without a login no request is made, but the refresh listener and header below are still
        // set up.
        if (LoginManager.getInstance().isLogin()) {
            // 单例的延迟创建
            if (ApiManager.instance == null) {
                // Double-checked locking: the inner check stops two threads that both saw null
                // from each creating an ApiManager.
                synchronized(ApiManager::class.java) {
                    if (ApiManager.instance == null) {
                        ApiManager.instance = ApiManager()
                    }
                }
            }
            val apiManager = ApiManager.instance
            // Only the first argument varies, the other strings are empty and 20 and 1 are fixed;
            // each resume starts a new request.
            apiManager!!
                .getOtcOrders(
                    orderStatus,
                    "",
                    "",
                    "",
                    20,
                    1,
                    "",
                    ""
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    OtcOrderCallback(
                        this
                    )
                )
        }
        // RefreshListener is a singleton object with no reference to this fragment, so every
        // resume assigns the same instance.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .c0 = RefreshListener

        //下拉刷新
        val header =
            MaterialHeader(context)
        // A new MaterialHeader is built from the current context on every resume.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .o(header)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object RefreshListener : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            val layout = refreshLayout as SmartRefreshLayout
            // Example: if currentTimeMillis minus C0 is 100, delayed is 300 − 100 = 200; a
            // difference of 300 or more gives 0.
            val delayed: Int = Math.max(0, 300 - (System.currentTimeMillis() - layout.C0).toInt())
            // min caps the value at 300 when the difference is negative.
            layout.f(Math.min(delayed, 300))
        }

    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_ORDER_STATUS = "order_status"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param index Parameter 2.
         * @param status order status.
         * @return A new instance of fragment OTCOrderFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, index: Int, status: String): OTCOrderFragment {
            val fragment = OTCOrderFragment()
            val args = Bundle()
            args.putString(OTCOrderFragment.Companion.ARG_PARAM1, param1)
            // The status goes under order_status, the key onCreate reads into orderStatus.
            args.putString(OTCOrderFragment.Companion.ARG_ORDER_STATUS, status)
            args.putInt(OTCOrderFragment.Companion.ARG_PARAM2, index)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The string template turns a missing order_status into the text "null" instead of
            // leaving orderStatus as it was.
            orderStatus = "${arguments!!.getString(OTCOrderFragment.Companion.ARG_ORDER_STATUS)}"
            arguments!!.getString(OTCOrderFragment.Companion.ARG_PARAM1)
            arguments!!.getInt(OTCOrderFragment.Companion.ARG_PARAM2)
        }
    }
}
