/*
 * Runs the contract market screen around one current contract, which arrives through
 * contractLiveData. RefreshCallback stores the contract and posts ContractMarketLoadRunnable to
 * the UI thread, and refreshData clears the header and chart and moves the chart socket's
 * subscriptions to the new symbol. The chart socket follows a fixed order: on open, or on a
 * contract change, it subscribes to the ticker and asks for bar history. Only when that history
 * arrives does onHistory subscribe to live bars, which onBar then merges by id. Socket messages
 * are parsed on the socket thread, while every change to klineData and the views is posted to the
 * UI thread.
 */
package com.garvarex.exchange.new_version.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.QuotesData;
import com.garvarex.exchange.new_version.adapter.KLineScaleAdapter;
import com.garvarex.exchange.new_version.adapter.SelectContractAdapter;
import com.garvarex.exchange.new_version.kline.data.KLineCalculator;
import com.garvarex.exchange.new_version.kline.data.KLineChartAdapter;
import com.garvarex.exchange.new_version.kline.entity.KLineEntity;
import com.garvarex.exchange.new_version.kline.view.KLineChartView;
import com.garvarex.exchange.new_version.kline.view.MainKlineViewStatus;
import com.garvarex.exchange.new_version.kline.view.vice.ViceViewStatus;
import com.garvarex.exchange.new_version.utils.KLineUtil;
import com.garvarex.exchange.new_version.view.LabelRadioButton;
import com.garvarex.exchange.new_version.view.LabelTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.click.ContractMarketLoadRunnable;
import app.click.ContractMarketSocketClient;
import app.click.KLineRefreshRunnable;
import app.click.MarketDetailScaleClick;
import app.click.TickerPriceUpdateRunnable;
import app.common.CommonUtils;
import app.contract.bean.ContractBean;
import app.core.shared.market.ContractFactory;
import app.market.coin.AmountFormatter;
import app.net.config.ServerAddresses;
import app.util.KLineRequests;
import app.util.MarketSubscriptionFactory;
import u2.b.e.a;
import unnamed.IndicatorSwitchListener;

/**
 * Contract K-line and market detail: the contract's 24h header, its K-line chart with the period and
 * indicator choices, and a list to switch contracts. The contract arrives through contractLiveData
 * (the contract tab posts it when it opens this screen). Two market sockets: mSocketClient keeps the
 * list's prices, the chart socket carries the current contract's ticker, bar history and live bars.
 */
public class ContractMarketDetailActivity extends AppCompatActivity {

    /** The contract to show; the contract tab and the contract list post it. */
    public static final MutableLiveData<ContractBean> contractLiveData = new MutableLiveData<>();

    public final String tag = ContractMarketDetailActivity.class.getSimpleName();
    /** The contracts of the switch list (the shared list, so both price sockets update the same beans). */
    public ArrayList<ContractBean> contractList = ContractFactory.getContractList();
    /**
     * Null until the first contract is observed; refreshData does nothing while it is null.
     */
    @Nullable
    public ContractBean currentContract;
    /** Socket of the contract list's tickers (a ContractMarketSocketClient). */
    public a mSocketClient;
    /**
     * Assigned in initContractList even when the list view is missing, so it is never null after
     * onCreate.
     */
    public RecyclerView.Adapter selectContractAdapter;
    /** The selected period ("line" is the time line, drawn from 1min bars). */
    public String curTime = KLineUtil.getCurTime4KLine().values().iterator().next();

    /**
     * Null until refreshData first runs with a contract; refreshData is the only path that
     * connects it.
     */
    private a chartSocket;
    private final KLineChartAdapter kLineAdapter = new KLineChartAdapter();
    /**
     * The bars the chart draws; onHistory and onBar change it only inside runnables on the UI
     * thread.
     */
    private final ArrayList<KLineEntity> klineData = new ArrayList<>();
    private KLineScaleAdapter scaleAdapter;
    /** The symbol the chart socket is subscribed to (lower case), "" before the first contract. */
    private String subscribedSymbol = "";
    /**
     * Holds each view found by id for the life of the activity.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();

    /** Watches contractLiveData: a new contract resets the screen and reloads the chart. */
    public static final class RefreshCallback implements Observer<ContractBean> {
        public final ContractMarketDetailActivity this$0;

        public RefreshCallback(ContractMarketDetailActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public void onChanged(ContractBean contract) {
            // A null value is ignored, so the current contract is kept.
            if (contract == null) return;
            // Stored before the runnable is posted, so the runnable already sees the new contract.
            this$0.currentContract = contract;
            this$0.runOnUiThread(new ContractMarketLoadRunnable(this));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_market_detail);

        View back = findCachedView(R.id.iv_back);
        if (back != null) back.setOnClickListener(v -> finish());
        View rotate = findCachedView(R.id.iv_rotate);
        if (rotate != null) {
            rotate.setOnClickListener(v -> {
                // The contract is posted after the horizontal screen is started; the shared
                // LiveData then carries it to that screen's observer.
                startActivity(new Intent(this, HorizonContractMarketDetailActivity.class));
                if (currentContract != null) contractLiveData.postValue(currentContract);
            });
        }

        KLineChartView chart = (KLineChartView) findCachedView(R.id.v_kline);
        if (chart != null) {
            chart.setAdapter(kLineAdapter);
            chart.initialize();
            // A saved scale key of 0 means the time line, which matches the "line" label set in
            // initScales.
            chart.setMainDrawLine(KLineUtil.getCurScaleKey() == 0);
        }
        initScales();
        initIndicators();
        initContractList();

        // Delivery waits until the screen is started; a value left from an earlier screen is
        // delivered as well, because the LiveData is static.
        contractLiveData.observe(this, new RefreshCallback(this));
        if (contractLiveData.getValue() == null) {
            ContractBean contract = ContractFactory.getContract("");
            // Only when nothing has been posted, this falls back to what
            // ContractFactory.getContract returns for "", and sets it directly since onCreate runs
            // on the main thread.
            if (contract != null) contractLiveData.setValue(contract);
        }
        // The list socket connects right away; the chart socket waits for a contract, because its
        // subscriptions need a symbol.
        connectListSocket();
    }

    private void initScales() {
        RecyclerView rv = (RecyclerView) findCachedView(R.id.rv_kline_scale);
        ArrayList<String> scales = KLineUtil.scales();
        LabelTextView scaleLabel = (LabelTextView) findCachedView(R.id.tv_scale);
        if (scaleLabel != null) {
            scaleLabel.setText(KLineUtil.getCurScaleKey() == 0 ? "line" : curTime);
            scaleLabel.setOnClickListener(v -> {
                if (rv != null) rv.setVisibility(rv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            });
        }
        if (rv == null) return;
        // Five periods per row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        rv.setLayoutManager(manager);
        scaleAdapter = new KLineScaleAdapter(scales);
        rv.setAdapter(scaleAdapter);
        scaleAdapter.bindToRecyclerView(rv);
        // The click listener gets its own copy of the scales list.
        scaleAdapter.setOnItemClickListener(new MarketDetailScaleClick(this, new ArrayList<Object>(scales)));
    }

    private void initIndicators() {
        // The position of each id in this array is the index IndicatorSwitchListener receives, so
        // the order must match the index mapping below.
        int[] ids = {R.id.rb_ma, R.id.rb_boll, R.id.rb_hide_main, R.id.rb_macd, R.id.rb_kdj, R.id.rb_wr,
                R.id.rb_rsi, R.id.rb_hide_vice};
        for (int i = 0; i < ids.length; i++) {
            View button = findCachedView(ids[i]);
            if (button != null) button.setOnClickListener(new IndicatorSwitchListener(i, this));
        }
        View indicator = findCachedView(R.id.tv_indicator);
        View panel = findCachedView(R.id.ll_index);
        if (indicator != null && panel != null) {
            indicator.setOnClickListener(v -> panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        }
        // The saved choices: the same buttons a user would press.
        int main = KLineUtil.mainViewStatus();
        // For example, a saved BOLL status gives index 1 (rb_boll), a NONE status gives 2
        // (rb_hide_main), and anything else gives 0 (MA).
        int mainIndex = main == MainKlineViewStatus.BOLL.getStatus() ? 1 : main == MainKlineViewStatus.NONE.getStatus() ? 2 : 0;
        new IndicatorSwitchListener(mainIndex, this).onClick(null);
        int vice = KLineUtil.viceViewStatus();
        // For example, a saved RSI status gives index 6 (rb_rsi), NONE gives 7, and any unlisted
        // status gives 3 (MACD).
        int viceIndex = vice == ViceViewStatus.KDJ.getStatus() ? 4 : vice == ViceViewStatus.WR.getStatus() ? 5
                : vice == ViceViewStatus.RSI.getStatus() ? 6 : vice == ViceViewStatus.NONE.getStatus() ? 7 : 3;
        new IndicatorSwitchListener(viceIndex, this).onClick(null);
        // Only the MA and BOLL buttons are marked as checked here; the hide-main choice gets no
        // checked mark.
        if (mainIndex < 2) check(mainIndex == 0 ? R.id.rb_ma : R.id.rb_boll);
    }

    private void check(int id) {
        View view = findCachedView(id);
        // Views that are not a LabelRadioButton are left unchanged.
        if (view instanceof LabelRadioButton) ((LabelRadioButton) view).setChecked(true);
    }

    private void initContractList() {
        RecyclerView rv = (RecyclerView) findCachedView(R.id.rv_contract);
        SelectContractAdapter adapter = new SelectContractAdapter(contractList);
        selectContractAdapter = adapter;
        if (rv == null) return;
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener((list, view, position) -> {
            ContractBean contract = contractList.get(position);
            // The contract is selected in ContractFactory before it is set on the LiveData, so
            // RefreshCallback's reload happens after the selection.
            ContractFactory.select(contract.contractId, true);
            contractLiveData.setValue(contract);
            rv.setVisibility(View.GONE);
        });
        View title = findCachedView(R.id.tv_coin_map);
        if (title != null) {
            title.setOnClickListener(v -> rv.setVisibility(rv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        }
    }

    /** The view with [id], looked up once. */
    @Nullable
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            // A failed lookup is not cached, so the search repeats until the view exists.
            view = findViewById(id);
            if (view != null) viewCache.put(id, view);
        }
        return view;
    }

    @Nullable
    public View findCachedViewById(int id) {
        return findCachedView(id);
    }

    public static KLineChartAdapter getKLineAdapter(ContractMarketDetailActivity activity) {
        return activity.kLineAdapter;
    }

    /** The socket of the contract list (pongs go back on it). */
    public static a getSocketClient(ContractMarketDetailActivity activity) {
        return activity.mSocketClient;
    }

    /** The period as the server names it: the time line is drawn from 1min bars. */
    private String period() {
        // For example, "line" gives "1min" and "15min" stays "15min".
        return "line".equals(curTime) ? "1min" : curTime;
    }

    /** Chooses another period: the old bars are unsubscribed, the new period's history is asked for. */
    public static void switchScale(ContractMarketDetailActivity activity, String period) {
        if (activity.scaleAdapter != null) activity.scaleAdapter.notifyDataSetChanged();
        KLineChartView chart = (KLineChartView) activity.findCachedView(R.id.v_kline);
        // The adapter above is redrawn even when this returns early for a null or unchanged
        // period.
        if (period == null || period.equals(activity.curTime)) return;
        String symbol = activity.subscribedSymbol;
        if (!symbol.isEmpty()) {
            // The unsubscribe is sent before curTime changes, because period() reads curTime;
            // going from "15min" to "line" unsubscribes the 15min bars and then asks for 1min
            // history.
            activity.sendChart(KLineRequests.klineRequest(symbol, activity.period(), false).getJson());
        }
        activity.curTime = period;
        if (chart != null) chart.setMainDrawLine("line".equals(period));
        // The empty list makes onBar drop live bars until the new period's history arrives.
        activity.klineData.clear();
        activity.kLineAdapter.setData(activity.klineData);
        if (!symbol.isEmpty()) {
            // Live bars of the new period are subscribed later, by onHistory.
            activity.sendChart(KLineRequests.historyRequest(symbol, activity.period()).getJson());
        }
    }

    /**
     * Shows the current contract: its name, an empty header and chart, then moves the chart socket's
     * ticker and bar subscriptions from the previous contract to it and asks for its bar history.
     */
    public static void refreshData(ContractMarketDetailActivity activity) {
        ContractBean contract = activity.currentContract;
        if (contract == null) return;
        TextView title = (TextView) activity.findCachedView(R.id.tv_coin_map);
        if (title != null) {
            String label = AmountFormatter.ContractFactory.getContractLabel(activity, contract.contractType, contract.settleTime);
            title.setText((contract.baseSymbol + contract.quoteSymbol + " " + label).trim());
        }
        // The header shows "--" until the new contract's first ticker arrives.
        int[] fields = {R.id.tv_close_price, R.id.tv_rose, R.id.tv_high_price, R.id.tv_low_price, R.id.tv_24h_vol};
        for (int id : fields) {
            TextView view = (TextView) activity.findCachedView(id);
            if (view != null) view.setText("--");
        }
        activity.klineData.clear();
        activity.kLineAdapter.setData(activity.klineData);

        String old = activity.subscribedSymbol;
        // A null symbol becomes "", and subscribeChart then sends nothing for it.
        String symbol = contract.symbol == null ? "" : contract.symbol.toLowerCase();
        activity.subscribedSymbol = symbol;
        // subscribedSymbol is already set here, so the onOpen of the newly created socket
        // subscribes to the right contract.
        if (activity.chartSocket == null) {
            activity.connectChartSocket();
            return;
        }
        // Nothing needs unsubscribing for the first contract; the period has not changed, so the
        // old bars' channel is built from the same period().
        if (!old.isEmpty()) {
            activity.sendChart(KLineRequests.tickRequest(old, false).getJson());
            activity.sendChart(KLineRequests.klineRequest(old, activity.period(), false).getJson());
        }
        activity.subscribeChart();
    }

    private void subscribeChart() {
        // Live bars are not requested here; onHistory subscribes to them once the history is in.
        if (subscribedSymbol.isEmpty()) return;
        sendChart(KLineRequests.tickRequest(subscribedSymbol, true).getJson());
        sendChart(KLineRequests.historyRequest(subscribedSymbol, period()).getJson());
    }

    private void sendChart(String message) {
        a socket = chartSocket;
        if (socket == null) return;
        // A message is sent only when n() is true; otherwise it is not kept, and the subscriptions
        // are sent again through subscribeChart in onOpen.
        if (socket.n()) {
            try {
                socket.u(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (socket.isClosed()) { // a connecting socket subscribes when it opens; reconnecting it would wait on its close forever
            try {
                socket.l();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void connectListSocket() {
        try {
            mSocketClient = new ContractMarketSocketClient(this, new URI(ServerAddresses.contractSocketAddress));
            // Any failure, including a bad address, is only printed; mSocketClient may then be
            // null, which onDestroy checks.
            mSocketClient.h();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connectChartSocket() {
        try {
            // Uses the same address as the list socket, but as a separate connection with its own
            // subscriptions.
            chartSocket = new ChartSocket(new URI(ServerAddresses.contractSocketAddress));
            chartSocket.h();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Ticker, bar history and live bars of the current contract. */
    private final class ChartSocket extends a {
        ChartSocket(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            subscribeChart();
        }

        @Override
        public void r(ByteBuffer buffer) {
            if (buffer == null) return;
            // The whole backing array is decoded; an empty or null result is ignored.
            String json = CommonUtils.bytesToString(buffer.array());
            if (json == null || json.trim().isEmpty()) return;
            try {
                JSONObject object = new JSONObject(json);
                if (object.has("ping")) {
                    // The reply is the same text with "ping" replaced by "pong", for example
                    // {"ping":5} becomes {"pong":5}.
                    u(json.replace("ping", "pong"));
                    return;
                }
                // Channels are compared with names rebuilt from the current symbol and period, so
                // messages from a previous contract or period match nothing and are dropped.
                String symbol = subscribedSymbol;
                String channel = object.optString("channel");
                if (!object.isNull("tick")) {
                    if (channel.equals(KLineRequests.tickRequest(symbol, true).getChannel())) {
                        QuotesData.Tick tick = new Gson().fromJson(object.getJSONObject("tick").toString(), QuotesData.Tick.class);
                        runOnUiThread(new TickerPriceUpdateRunnable(ContractMarketDetailActivity.this, tick));
                    } else if (channel.equals(KLineRequests.klineRequest(symbol, period(), true).getChannel())) {
                        onBar(object.getJSONObject("tick"));
                    }
                } else if (!object.isNull("data")
                        && channel.equals(KLineRequests.historyRequest(symbol, period()).getChannel())) {
                    onHistory(object.getJSONArray("data"));
                }
            } catch (Exception e) {
                // Any parse failure, including a number that cannot be parsed in entity, drops
                // only this message.
                e.printStackTrace();
            }
        }

        @Override
        public void p(Exception ex) {
            if (ex != null) ex.printStackTrace();
        }
    }

    /**
     * A missing id gives 0, and missing prices or volume give "0"; optString returns numbers as
     * text, so "27350.5" becomes 27350.5f.
     */
    private static KLineEntity entity(JSONObject tick) {
        KLineEntity kline = new KLineEntity();
        kline.setId(tick.optLong("id"));
        kline.setOpen(new BigDecimal(tick.optString("open", "0")).floatValue());
        kline.setClose(new BigDecimal(tick.optString("close", "0")).floatValue());
        kline.setHigh(new BigDecimal(tick.optString("high", "0")).floatValue());
        kline.setLow(new BigDecimal(tick.optString("low", "0")).floatValue());
        kline.setVol(new BigDecimal(tick.optString("vol", "0")).floatValue());
        return kline;
    }

    /** The history replaces the bars; then the live bars of the period are subscribed. */
    private void onHistory(JSONArray data) {
        // Parsed and calculated on the socket thread, so the UI thread only swaps the list.
        List<KLineEntity> list = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<KLineEntity>>() {
        }.getType());
        KLineCalculator.calculate(list);
        runOnUiThread(() -> {
            klineData.clear();
            klineData.addAll(list);
            kLineAdapter.setData(klineData);
            KLineChartView chart = (KLineChartView) findCachedView(R.id.v_kline);
            if (chart != null) {
                chart.notifyDataChanged();
                chart.refreshComplete();
            }
        });
        // Sent after the history runnable has been posted, so that runnable runs on the UI thread
        // before any live bar's runnable.
        sendChart(KLineRequests.klineRequest(subscribedSymbol, period(), true).getJson());
    }

    /** A live bar: the same id as the last bar replaces it, a newer one is appended, an older one is dropped. */
    private void onBar(JSONObject tick) {
        KLineEntity kline = entity(tick);
        runOnUiThread(() -> {
            // Bars that arrive before any history are dropped, because there is no last id to
            // compare against.
            if (klineData.isEmpty()) return;
            long last = klineData.get(klineData.size() - 1).getId();
            // For example, with a last id of 100, a bar with id 100 replaces the last bar, 160 is
            // appended, and 40 is ignored.
            if (kline.getId() == last) {
                klineData.set(klineData.size() - 1, kline);
                // Indicators are recalculated over the whole list after each bar, because a
                // changed close affects the values that follow it.
                KLineCalculator.calculate(klineData);
                kLineAdapter.changeItem(klineData.size() - 1, kline);
                KLineChartView chart = (KLineChartView) findCachedView(R.id.v_kline);
                if (chart != null) chart.notifyDataChanged();
            } else if (kline.getId() > last) {
                klineData.add(kline);
                KLineCalculator.calculate(klineData);
                // Run directly, since this code is already on the UI thread.
                new KLineRefreshRunnable(this, kline).run();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are checked for null, because a failed connection or a screen without a contract
        // leaves them unset.
        if (mSocketClient != null) mSocketClient.g();
        if (chartSocket != null) chartSocket.g();
    }
}
