/*
 * Receives one page of commodity adverts from a request and writes it into the information
 * fragment's advertList. Depending on $append, it either redraws the existing adapter or calls
 * showAdverts. It also marks the end of paging through hasMore and stops the pull-to-refresh
 * spinner. On error it empties the list and shows the server message.
 */
package app.otc.asset.callback;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.otc.OTCCommdityBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.fragment.OTCCommodityInformationFragment;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CommodityInfoCallback extends BaseObserver {
    public final OTCCommodityInformationFragment fragment;
    /**
     * Set per request by whoever creates the callback. It picks between updating the current
     * adapter in place and rebuilding the display through showAdverts.
     */
    public final boolean $append;

    public CommodityInfoCallback(OTCCommodityInformationFragment oTCCommodityInformationFragment, boolean append) {
        this.fragment = oTCCommodityInformationFragment;
        this.$append = append;
    }

    @Override // app.network.gson.BaseObserver
    public void onSuccess(Object obj) {
        SwipeRefreshLayout swipeRefreshPri;
        OTCCommdityBean t = (OTCCommdityBean) obj;
        // A null response returns at once, so neither the list nor the refresh spinner is touched.
        if (t != null) {
            // With no advert list in the response, the append path empties the shown adverts. The
            // other path re-shows whatever advertList already holds.
            if (t.getAdvertList() == null) {
                if (this.$append) {
                    this.fragment.advertList.clear();
                    RecyclerView.Adapter adapter = this.fragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    OTCCommodityInformationFragment oTCCommodityInformationFragment = this.fragment;
                    oTCCommodityInformationFragment.showAdverts(oTCCommodityInformationFragment.advertList);
                }
            } else {
                // A page with fewer than 20 adverts is the last one
                if (t.getAdvertList().size() < 20) {
                    // hasMore is only ever cleared here, never set back to true. Example: a page
                    // of 20 leaves it unchanged, while a page of 7 sets it to false.
                    this.fragment.hasMore = false;
                }
                // On this path the list is cleared and then filled with just this page, so the
                // adapter ends up showing only the latest response.
                if (this.$append) {
                    OTCCommodityInformationFragment oTCCommodityInformationFragment2 = this.fragment;
                    ArrayList<OTCCommdityBean.AdvertListBean> advertList = t.getAdvertList();
                    Objects.requireNonNull(oTCCommodityInformationFragment2);
                    Intrinsics.f(advertList, "datas");
                    ArrayList<OTCCommdityBean.AdvertListBean> arrayList = oTCCommodityInformationFragment2.advertList;
                    if (arrayList != null) {
                        arrayList.clear();
                    }
                    oTCCommodityInformationFragment2.advertList.addAll(advertList);
                    RecyclerView.Adapter adapter2 = oTCCommodityInformationFragment2.adapter;
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                } else {
                    // The old list object is emptied before the field is pointed at the response's
                    // own list. Anything still holding the old object sees it empty, and
                    // showAdverts receives the new one.
                    this.fragment.advertList.clear();
                    OTCCommodityInformationFragment oTCCommodityInformationFragment3 = this.fragment;
                    ArrayList<OTCCommdityBean.AdvertListBean> advertList2 = t.getAdvertList();
                    Objects.requireNonNull(oTCCommodityInformationFragment3);
                    Intrinsics.f(advertList2, "<set-?>");
                    oTCCommodityInformationFragment3.advertList = advertList2;
                    OTCCommodityInformationFragment oTCCommodityInformationFragment4 = this.fragment;
                    oTCCommodityInformationFragment4.showAdverts(oTCCommodityInformationFragment4.advertList);
                }
            }
            // The spinner is stopped after either branch. The view lookup can be null once the
            // fragment's view is gone, so the stop is guarded.
            swipeRefreshPri = (SwipeRefreshLayout) this.fragment._$_findCachedViewById(R.id.swipe_refresh);
            if (swipeRefreshPri != null) {
                swipeRefreshPri.setRefreshing(false);
            }
        }
    }

    /**
     * Failure path: the base handling runs first, then the spinner stops and the shown adverts are
     * cleared so no stale page remains. The message goes to a toast.
     */
    @Override // app.network.gson.BaseObserver
    public void handleErrorCode(int errorCode, @Nullable String msg) {
        SwipeRefreshLayout swipeRefreshPri;
        super.handleErrorCode(errorCode, msg);
        swipeRefreshPri = (SwipeRefreshLayout) this.fragment._$_findCachedViewById(R.id.swipe_refresh);
        if (swipeRefreshPri != null) {
            swipeRefreshPri.setRefreshing(false);
        }
        this.fragment.advertList.clear();
        RecyclerView.Adapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }
}
