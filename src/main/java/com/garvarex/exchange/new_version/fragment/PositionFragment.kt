/*
 * Shows the signed-in user's contract positions in a pull-to-refresh list and handles the three
 * buttons on each row. Loading starts on the fragment's lazy first load and on each pull:
 * loadPositions checks login, fetches positions on an IO thread and fills the adapter on the main
 * thread. Row buttons open a leverage selector, send a closing order on the opposite side, or open
 * a margin dialog whose confirm sends a signed margin transfer. The order and margin responses go
 * to callback objects that receive this fragment.
 */
package com.garvarex.exchange.new_version.fragment

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.treaty.adapter.PositionAdapter
import com.garvarex.exchange.treaty.bean.UserPositionBean
import com.timmy.tdialog.TDialog
import app.verify.dialog.DepositDialogBinder
import app.exchange.core.ui.dialog.DepositDialogClickListener
import app.verify.dialog.ExchangeDialogs
import app.exchange.core.ui.trade.MarginActionCallback
import app.trade.listener.PositionActionCallback
import app.leverage.LeverageSelector
import app.leverage.SnackbarHelper
import app.market.coin.LoginManager
import app.api.ApiManager
import app.exchange.core.api.SignUtils
import app.network.gson.BaseObserver
import app.common.CommonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_agency_layout.*

class PositionFragment : LazyLoadBaseFragment(){

    // Starts empty, and its rows are always replaced through setNewData, by loadPositions and
    // never in place.
    var adapter = PositionAdapter(ArrayList<UserPositionBean.Position>())
    // Buffer handed to the adapter on each successful load, cleared and refilled first so old rows
    // never linger.
    private val positions = ArrayList<UserPositionBean.Position>()

    override fun initData() {
        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        swipe_refresh?.setOnRefreshListener { loadPositions() }
        rv_position?.setHasFixedSize(true)
        rv_position?.layoutManager = LinearLayoutManager(context)

        // Binding comes before setEmptyView because the layout-id overload inflates the empty view
        // against the bound RecyclerView.
        adapter.bindToRecyclerView(rv_position)
        rv_position?.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view_record)
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The click position indexes the adapter's current data, so a reload that changes
                // the list between render and tap shifts which position is read.
                val p = adapter!!.data.get(position) as UserPositionBean.Position
                when (view?.id) {
                    R.id.btn_adjust_lever -> {
                        // Starts the selector at the row's current leverage. Its listener reports
                        // messages as a snackbar on the activity's root view and handles the
                        // chosen value.
                        LeverageSelector(
                            context!!, p.contractId!!,
                            p.leverageLevel.toString(),
                            object : LeverageSelector.Listener {
                                override fun onLevelChanged(msg: String) {
                                    SnackbarHelper.showSnackbar(activity?.window?.decorView, msg, false)
                                }

                                override fun onLevelSelected(value: String) {
                                    // getViewByPosition gives null when the row is off screen, and
                                    // then only the reload below updates the label. A choice of
                                    // "20" shows the adjust_position text followed by "(20x)".
                                    adapter.getViewByPosition(position, R.id.btn_adjust_lever)?.let {
                                        (it as TextView).setText(CommonUtils.getString(R.string.adjust_position) + "(" + value + "x)")
                                    }
                                    loadPositions()
                                }
                            })
                    }
                    R.id.btn_take_order -> {
                        // Sends a closing order for the whole position volume.
                        closePosition(p)
                    }
                    R.id.tv_deposit -> {
                        val ctx = context!!
                        val listener = object : ExchangeDialogs.DepositConfirmListener {
                            override fun onConfirm(content: String) {
                                // Entered text goes through unchanged as the transfer amount for
                                // this row's contract.
                                updateAmount(this@PositionFragment, p.contractId.toString(), content)
                            }
                        }
                        // State shared between the dialog's bind and click listeners
                        val isAll = Ref.BooleanRef()
                        // Both refs are handed to the binder and to the click listener, so each
                        // sees the other's changes.
                        isAll.element = true
                        val input = Ref.ObjectRef<String>()
                        input.element = ""
                        // Throws ClassCastException if the fragment is hosted by anything other
                        // than an AppCompatActivity.
                        val supportFragmentManager = (ctx as AppCompatActivity).supportFragmentManager
                        // Full-width, bottom-aligned sheet that closes on an outside tap. Only
                        // tv_close and btn_confirm clicks reach DepositDialogClickListener, which
                        // holds the listener that calls updateAmount.
                        TDialog.Builder(supportFragmentManager)
                            .setLayoutRes(R.layout.dialog_add_margin)
                            .setScreenWidthAspect(ctx, 1.0f)
                            .setDimAmount(0.8f)
                            .setGravity(Gravity.BOTTOM)
                            .setTag("TDialog")
                            .addOnClickListener(R.id.tv_close, R.id.btn_confirm)
                            .setCancelableOutside(true)
                            .setOnViewClickListener(DepositDialogClickListener(input, ctx, isAll, p, listener))
                            .setOnBindViewListener(DepositDialogBinder(ctx, isAll, p, input))
                            .setDialogAnimationRes(R.style.animate_dialog)
                            .create()
                            .show()
                    }
                }
            }
        }
    }

    override fun lazyLoad() {
        // Runs on the first lazy load; later reloads come from pull-to-refresh, a leverage choice
        // or refreshData.
        loadPositions()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_agency_layout
    }

    fun closePosition(p: UserPositionBean.Position) {
        val message = "======市价下单====" + p.leverageLevel + "==="
        // The opposite side closes the position: a position whose side is "BUY" sends "SELL", and
        // any other value, null included, sends "BUY". Volume, index price and leverage are passed
        // as strings.
        ApiManager.getInstance()
            .placeContractOrder(
                p.contractId.toString(),
                p.volume.toString(),
                p.indexPrice.toString(),
                2,
                side = if (p.side == "BUY") "SELL" else "BUY",
                positionType = "1",
                leverageLevel = p.leverageLevel.toString()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PositionActionCallback(this@PositionFragment))
    }


    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /** Reloads the positions (after a close or a margin change). */
        @JvmStatic
        fun refreshData(fragment: PositionFragment) = fragment.loadPositions()

        /**
         * Does nothing unless checkLogin passes. Results go to MarginActionCallback with this
         * fragment.
         */
        fun updateAmount(fragment: PositionFragment, contractId: String, amount: String) {
            if (LoginManager.checkLogin(fragment.context, false)) {
                val apiManager = ApiManager.getInstance()
                val sortedParams = apiManager.getCommonParams(false)
                sortedParams["contractId"] = contractId
                sortedParams["amount"] = amount
                val contractApi = apiManager.contractApi
                // Signing comes after contractId and amount are added, so it works on every field
                // that goes into the body.
                SignUtils.sign(sortedParams)
                contractApi.transferMargin(apiManager.toRequestBody(sortedParams))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MarginActionCallback(fragment))
            }
        }

    }

    fun loadPositions() {
        // When checkLogin fails, the list is emptied and no request is made.
        if (!LoginManager.checkLogin(this, false)) {
            adapter.setNewData(ArrayList<UserPositionBean.Position>())
            return
        }
        ApiManager.getInstance().getContractPosition("")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any>() {
                // Stops the refresh spinner and shows the server message through the application
                // context, which still works if the fragment has detached.
                override fun handleErrorCode(errorCode: Int, msg: String?) {
                    swipe_refresh?.isRefreshing = false
                    CommonUtils.showToast(MalFinanceApp.appContext, msg)
                    val tag = this@PositionFragment.TAG
                }
                override fun onSuccess(o: Any?) {
                    val bean = o as UserPositionBean?
                    val tag = this@PositionFragment.TAG
                    val s = bean.toString()
                    swipe_refresh?.isRefreshing = false
                    // A null response or null positions field gives an empty list, so the empty
                    // view appears instead of stale rows.
                    val list: List<UserPositionBean.Position> = bean?.positions ?: ArrayList<UserPositionBean.Position>()
                    positions.clear()
                    positions.addAll(list)
                    adapter.setNewData(positions)
                }
            })
    }

}
