/*
 * Builds the panel by inflating one layout and wiring each row to a listener object that receives
 * this panel, while every pick is kept in public fields. The type field decides which of ten
 * sections shows: setInitView sets it and resets, or the first listener setter adopts one. Row
 * setters store a value and re-mark that row's options through mark, and reset clears the picks
 * and re-marks every row. loadData pulls the OTC lists from the shared OtcInfoCache, and fillLists
 * then draws only those of the current type, so the type should be fixed before loadData.
 */
package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.OTCInitInfoBean;
import com.garvarex.exchange.new_version.bean.CashFlowSceneBean;

import java.util.ArrayList;
import java.util.List;

import com.garvarex.exchange.widget.LineAdapter4FundsLayout;

import app.exchange.screening.listener.BeginEndTimeListener;
import app.exchange.screening.listener.BlastPositionBinder;
import app.exchange.screening.listener.CancelDateRangeListener;
import app.exchange.screening.listener.CancellationsSwitchListener;
import app.exchange.screening.listener.CapitalFeeBinder;
import app.exchange.screening.listener.ClosingIncomeCallback;
import app.exchange.screening.listener.CoinSymbolWatcher;
import app.exchange.screening.listener.CommissionedLineFocusListener;
import app.exchange.screening.listener.CommissionedSeriesWatcher;
import app.exchange.screening.listener.CommissionedSymbolSelectListener;
import app.exchange.screening.listener.CommissionedSymbolWatcher;
import app.exchange.screening.listener.ContractFeeCallback;
import app.exchange.screening.listener.ContractHistorySwitchListener;
import app.exchange.screening.listener.CountryListener;
import app.exchange.screening.listener.DateRangeListener;
import app.exchange.screening.listener.FlowingWaterTextWatcher;
import app.exchange.screening.listener.HideViewClickListener;
import app.exchange.screening.listener.HistoryContractLineFocusListener;
import app.exchange.screening.listener.HistoryDateRangeListener;
import app.exchange.screening.listener.MailTypeBinder;
import app.exchange.screening.listener.OrderLineFocusListener;
import app.exchange.screening.listener.OrderSelectListener;
import app.exchange.screening.listener.OtcStatusListener;
import app.exchange.screening.listener.PayCoinListener;
import app.exchange.screening.listener.PayTypeListener;
import app.exchange.screening.listener.PaymentMethodListener;
import app.exchange.screening.listener.ScreeningConfirmListener;
import app.exchange.screening.listener.ScreeningDateRangeChangeListener;
import app.exchange.screening.listener.ScreeningDateRangeListener;
import app.exchange.screening.listener.ScreeningDateRangeSelectListener;
import app.exchange.screening.listener.ScreeningResetListener;
import app.exchange.screening.listener.ScreeningTransferCallback;
import app.exchange.screening.listener.SelectDateListener;
import app.exchange.screening.listener.SustainableLayoutToggleListener;
import app.exchange.screening.listener.SymbolUnitListener;
import app.exchange.screening.listener.TradingAmountWatcher;
import app.exchange.screening.listener.ViewLineFocusListener;
import app.market.coin.OtcInfoCache;
import app.ui.callbacks.TextInputListener;
import unnamed.ScreeningClickListener;
import unnamed.ScreeningClickListener2;
import unnamed.ScreeningFilterClickListener;
import unnamed.ScreeningPopupClickListener;
import unnamed.ScreeningPopupClickListener2;
import unnamed.TransferFilterClickListener;

/**
 * The filter panel of the record screens (orders, contract history, transfers, OTC trading, fund
 * flow, OTC orders, asset top-ups, mail, withdrawals, contract bill; see type). It holds the
 * filters picked so far and the lists they are picked from; the panel's own click and text
 * listeners write them through the setters, and on confirm the listener set for the screen's type
 * gets them (its onConfirm). Its layout (view_screening_popup_window) has one section a type, shown
 * alone; a screen that never calls setInitView gets the type of the listener it sets.
 */
public class ScreeningPopupWindowView extends RelativeLayout {

    // ---- Listener types: each screen names its own; onConfirm hands the picked filters on. ----

    /** Commissioned orders (type 0). */
    public interface OnScreenListener {
        void onFilterChanged(boolean isHideCanceled, String symbol, String symbolName, int side, int orderType,
                String begin, String end);

        /**
         * The default forwards all seven values unchanged, so a screen writes onFilterChanged
         * only.
         */
        default void onConfirm(boolean isHideCanceled, String symbol, String symbolName, int side, int orderType,
                String begin, String end) {
            onFilterChanged(isHideCanceled, symbol, symbolName, side, orderType, begin, end);
        }
    }

    /** Contract history (type 8): hide-cancelled, series, time range code, side, order type, dates. */
    public interface ContractScreeningListener {
        void onConfirm(boolean isHideCanceled, String series, int timer, int side, int orderType, String begin, String end);
    }

    /** Transfer records (type 2): the transfer type and the date range. */
    public interface OnDateSelectedListener {
        void onDateSelected(int transferType, String begin, String end);

        /**
         * The default forwards to onDateSelected, so a screen writes only that method.
         */
        default void onConfirm(int transferType, String begin, String end) {
            onDateSelected(transferType, begin, end);
        }
    }

    /** A transfer-records listener that only wants the start date. */
    public interface ScreeningDateCallback extends OnDateSelectedListener {
        void onSetScreeningDateCallback(String screeningDate);

        /**
         * Keeps only begin; transferType and end are dropped, so this listener can't tell a range
         * from its start.
         */
        default void onDateSelected(int transferType, String begin, String end) {
            onSetScreeningDateCallback(begin);
        }
    }

    /**
     * OTC trading (type 1: trade type, amount, coin, payments, country) and fund flow (type 3:
     * symbol, flow type, dates); an implementer overrides the form it serves.
     */
    public interface OnFilterChangedListener {
        /**
         * Both forms default to doing nothing, so a trading screen overrides the first and a
         * fund-flow screen the second; calls in the other form are ignored.
         */
        default void onFilterChanged(int type, String amount, String otcCoin, String payList, String country) {
        }

        default void onFilterChanged(String symbol, String waterType, String begin, String end) {
        }

        default void onConfirm(String type, String amount, String otcCoin, String payList, String country) {
            int side = 0;
            try {
                // Example: "2" gives 2; null or "" gives 0; "x" throws, which leaves side at 0, so
                // any non-number means no side filter.
                side = type == null || type.isEmpty() ? 0 : Integer.parseInt(type);
            } catch (NumberFormatException ignored) {
                // A non-numeric type counts as "any".
            }
            onFilterChanged(side, amount, otcCoin, payList, country);
        }

        /**
         * Passes the four values on unchanged.
         */
        default void onConfirm(String symbol, String waterType, String begin, String end) {
            onFilterChanged(symbol, waterType, begin, end);
        }
    }

    /** OTC orders (type 4): trade type, pay coin, coin, status code ("" for any), dates. */
    public interface FilterListener {
        void onFilterChanged(String trading, String payCoin, String coinSymbol, String orderStatus, String begin, String end);

        /** status is the status code picked, or false while none is. */
        default void onConfirm(String trading, String payCoin, String coinSymbol, Object status, String begin, String end) {
            // Example: status "3" is passed as "3"; the initial false, or any other non-String,
            // becomes "".
            onFilterChanged(trading, payCoin, coinSymbol, status instanceof String ? (String) status : "", begin, end);
        }
    }

    /** Asset top-ups (type 5): a tab (status) change, and the date range on confirm. */
    public interface AssetTopUpFilterListener {
        /**
         * No-op default, so a listener that only wants the dates need not write it.
         */
        default void onAssetTopUpFilter(int status) {
        }

        default void onConfirm(String begin, String end) {
        }
    }

    /** An asset top-up listener that takes the date range. */
    public interface OnDateRangeSelectedListener extends AssetTopUpFilterListener {
        void onDateRangeSelected(String begin, String end);

        /**
         * Replaces the no-op default, so begin and end reach onDateRangeSelected.
         */
        default void onConfirm(String begin, String end) {
            onDateRangeSelected(begin, end);
        }
    }

    /** Withdraw records (type 7): dates and the record type. */
    public interface WithdrawListener {
        void onConfirm(String begin, String end, int withDrawType);
    }

    /** Mail (type 6): the mail type picked. */
    public interface OnPositionSelectedListener {
        void onPositionSelected(String position);

        /**
         * The mail type reaches onPositionSelected unchanged.
         */
        default void onConfirm(String mailType) {
            onPositionSelected(mailType);
        }
    }

    /** Contract bill (type 9): the five bill kinds and the dates. */
    public interface ContractBillListener {
        void onConfirm(String transfer, String closingIncome, String contractFee, String blastPosition,
                String capitalFee, String begin, String end);
    }

    // ---- State ----

    private static final String TAG = "ScreeningPopupWindowView";

    /** Which screen the panel filters (0 orders ... 9 contract bill, as in the listeners above; -1 none yet). */
    public int type = -1;
    /**
     * One date range serves every section; "" means no date picked, and reset clears both.
     */
    public String beginTime = "";
    public String endTime = "";

    // commissioned orders / contract history
    public String commissionedSeries = "";
    public String commissionedSymbol = "";
    /**
     * Starts as "", then takes the first unit from setCommissionedUnit; reset returns it to the
     * first entry of symbolList, not to "".
     */
    public String symbolAndUnit = "";
    public String defaultCoin = "btc";
    /**
     * Null while no units are known; once set, it is the same list object as commissionedUnits.
     */
    public List<String> symbolList;
    /**
     * A separate copy of the units, refilled by setCommissionedUnit and handed out by getCoinList.
     */
    public ArrayList<String> coinList = new ArrayList<>();
    public ArrayList<String> commissionedUnits = new ArrayList<>();
    public boolean commissionedChecked;
    public boolean cancellationsVisible;
    public boolean contractHistoryChecked = true;
    public boolean commissiondCheckedStatus;
    public boolean contractHistorySelectStatus = true;
    public boolean commissiondSelectSymbolStatus;
    /** Side: 0 all, 1 buy, 2 sell. */
    public int tradingType;
    /** Order type: 0 all, 1 limit, 2 market. */
    public int priceType;
    /** Contract time range picked (0: the default range). */
    public int contractTimer;

    // transfers / withdrawals
    public int transferType;
    public int withDrawType;
    /**
     * Written only by setShowTransfer, together with the visibility of the transfer-type row.
     */
    public boolean isTransferSelectable;

    // OTC trading
    public String tradingtypeForTrading = "";
    public String tradingAmount = "";
    public String payType = "";
    public String paymentMethod = "";
    public String choosecountries = "";
    /**
     * coinKey and numberCode take the first pay coin and first country on each loadData; reset
     * leaves them as they are.
     */
    public String coinKey = "";
    public String numberCode = "";
    public int transactionType;
    public boolean isFaitChecked;
    public boolean isPaymentChecked;
    public boolean isCountriesChecked;
    /**
     * These three lists are replaced wholesale by loadData and are never null after it.
     */
    public ArrayList<OTCInitInfoBean.Paycoins> paycoins = new ArrayList<>();
    public ArrayList<OTCInitInfoBean.PaymentBean> paymentBeans = new ArrayList<>();
    public ArrayList<OTCInitInfoBean.CountryNumberInfo> countryNumberInfos = new ArrayList<>();

    // fund flow
    public String fundFlowingWaterSymbol = "";
    public String fundFlowingWaterType = "";
    public ArrayList<String> fundSymbolList = new ArrayList<>();
    /**
     * Never null: setScenes swaps a null list for an empty one.
     */
    public ArrayList<CashFlowSceneBean.Scene> scenes = new ArrayList<>();

    // OTC orders
    public String tradeType = "";
    public String payCoin = "";
    /**
     * Taken from the cache's default pay coin; fillLists shows it in the coin row while payCoin is
     * "", and reset does not clear it.
     */
    public String payCoinDefault = "";
    public String coinSymbol = "";
    /** The order status code picked, or false while none is. */
    public Object otcByStatus = false;
    public boolean orderSelectStatus;
    public boolean orderSelectCoinStatus;
    public ArrayList<String> tradingTypeList = new ArrayList<>();
    /**
     * Filled once in wireViews: otcByStatusNum at index i is the code of the label
     * otcByStatusContent at index i.
     */
    public ArrayList<String> otcByStatusContent = new ArrayList<>();
    public ArrayList<String> otcByStatusNum = new ArrayList<>();

    // mail
    public String mailType = "";
    public ArrayList<String> mailTypeList = new ArrayList<>();

    // contract bill
    public String transfer = "";
    public String closingIncome = "";
    public String contractFee = "";
    public String blastPosition = "";
    public String capitalFee = "";

    // OTC trading list toggles (open/closed)
    private boolean faitStatus;
    private boolean paymentStatus;
    private boolean countriesStatus;

    // listeners
    public OnScreenListener commissIonedListener;
    public ContractScreeningListener contractScreeningListener;
    public OnDateSelectedListener transferListener;
    public OnFilterChangedListener tradingListener;
    public OnFilterChangedListener fundFlowingWaterListenre;
    public FilterListener otcOrderListener;
    public AssetTopUpFilterListener assetTopUpListener;
    public WithdrawListener widthDrawListener;
    public OnPositionSelectedListener mailScreeningListener;
    public ContractBillListener contractBillListener;

    public ScreeningPopupWindowView(Context context) {
        this(context, null);
    }

    public ScreeningPopupWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this view, which wireViews relies on: every findViewById
        // there searches it.
        LayoutInflater.from(context).inflate(R.layout.view_screening_popup_window, this, true);
        // Throws if the layout lacks any id wired there, since most lookups are used without a
        // null check.
        wireViews(context);
        // A popup: closed until its screen opens it.
        setVisibility(GONE);
    }

    // ---- Layout: sections, option rows and their listeners ----

    /** The section of each type, by type. */
    private static final int[] SECTIONS = {R.id.commissioned_layout, R.id.otc_trading_layout, R.id.otc_transfer,
            R.id.otc_fund_pwd, R.id.otc_my_order, R.id.asset_top_up, R.id.mail_screening_layout, R.id.withdraw_record,
            R.id.history_contract_screening, R.id.contract_bill_screening};
    // Option rows, in the order of the values their setters take.
    private static final int[] COMMISSIONED_SIDES = {R.id.tv_commissioned_side_all, R.id.tv_commissioned_side_buy,
            R.id.tv_commissioned_side_sell};
    private static final int[] COMMISSIONED_PRICES = {R.id.tv_commissioned_type_all, R.id.tv_commissioned_type_limit,
            R.id.tv_commissioned_type_market};
    private static final int[] CONTRACT_SIDES = {R.id.tv_contract_side_all, R.id.tv_contract_side_buy,
            R.id.tv_contract_side_sell};
    private static final int[] CONTRACT_PRICES = {R.id.tv_contract_type_all, R.id.tv_contract_type_limit,
            R.id.tv_contract_type_market};
    private static final int[] CONTRACT_TIMES = {R.id.tv_contract_time_all, R.id.tv_contract_time_week,
            R.id.tv_contract_time_month};
    private static final int[] TRANSFERS = {R.id.tv_transfer_all, R.id.tv_transfer_in, R.id.tv_transfer_out};
    /**
     * The ids at index 1 differ: tv_transfer_in here against tv_withdraw_out in WITHDRAWS, so the
     * same number marks opposite rows.
     */
    private static final int[] WITHDRAWS = {R.id.tv_withdraw_all, R.id.tv_withdraw_out, R.id.tv_withdraw_in};
    private static final int[] OTC_SIDES = {R.id.tv_otc_side_all, R.id.tv_otc_side_buy, R.id.tv_otc_side_sell};
    /**
     * Only two rows, buy then sell, indexed by transactionType.
     */
    private static final int[] TRADING_SIDES = {R.id.tv_trading_buy, R.id.tv_trading_sell};
    /** Contract bill kinds as the server names them, one chip row each (ll_bill_title_one..five). */
    private static final String[] BILL_KINDS = {"TRANSFER", "CLOSING_INCOME", "CONTRACT_FEE", "BLAST_POSITION", "CAPITAL_FEE"};
    /** OTC order statuses offered: codes and their labels. */
    private static final String[] OTC_STATUS_CODES = {"1", "2", "3", "4", "5"};
    /**
     * Same length as OTC_STATUS_CODES; wireViews pairs the two arrays by index.
     */
    private static final String[] OTC_STATUS_LABELS = {"Waiting for payment", "Paid", "Completed", "Cancelled", "In complaint"};

    private void wireViews(Context context) {
        findViewById(R.id.v_screening_shade).setOnClickListener(new HideViewClickListener(this));
        ((CommonlyUsedButton) findViewById(R.id.cub_reset)).setListener(new ScreeningResetListener(this, context));
        ((CommonlyUsedButton) findViewById(R.id.cub_confirm)).setListener(new ScreeningConfirmListener(this, context));

        // commissioned orders (0)
        ((PwdSettingView) findViewById(R.id.pet_select_coin)).setOnTextListener(new CommissionedSymbolSelectListener(this));
        chips(R.id.ll_total_title).setLineSelectOncilckListener(new SymbolUnitListener(this));
        EditText currency = findViewById(R.id.et_currency);
        currency.addTextChangedListener(new CommissionedSymbolWatcher(this));
        currency.setOnFocusChangeListener(new CommissionedLineFocusListener(this));
        for (int i = 0; i < 3; i++) {
            // One listener class serves both rows and is told apart by its code: sides get 1, 2, 3
            // and prices 4, 5, 0, so all six codes differ.
            findViewById(COMMISSIONED_SIDES[i]).setOnClickListener(new ScreeningFilterClickListener(1 + i, this));
            findViewById(COMMISSIONED_PRICES[i]).setOnClickListener(new ScreeningFilterClickListener(new int[]{4, 5, 0}[i], this));
        }
        ((CompoundButton) findViewById(R.id.switch_visible_cancellations))
                .setOnCheckedChangeListener(new CancellationsSwitchListener(this));
        dates(R.id.sdv_history, new CancelDateRangeListener(this));

        // contract history (8)
        ((PwdSettingView) findViewById(R.id.pet_select_coin_history_contract))
                .setOnTextListener(new SustainableLayoutToggleListener(this));
        EditText series = findViewById(R.id.et_currency_history_contract);
        series.addTextChangedListener(new CommissionedSeriesWatcher(this));
        series.setOnFocusChangeListener(new HistoryContractLineFocusListener(this));
        for (int i = 0; i < 3; i++) {
            // Nine distinct codes for one class: sides 8, 0, 1, prices 2, 3, 4 and times 5, 6, 7.
            findViewById(CONTRACT_SIDES[i]).setOnClickListener(new ScreeningPopupClickListener2(new int[]{8, 0, 1}[i], this));
            findViewById(CONTRACT_PRICES[i]).setOnClickListener(new ScreeningPopupClickListener2(2 + i, this));
            findViewById(CONTRACT_TIMES[i]).setOnClickListener(new ScreeningPopupClickListener2(5 + i, this));
        }
        Switch history = findViewById(R.id.switch_visible_history_contract);
        // Checked before the listener is attached, so this starting state never reaches
        // ContractHistorySwitchListener.
        history.setChecked(true);
        history.setOnCheckedChangeListener(new ContractHistorySwitchListener(this));
        dates(R.id.sdv_history_history_contract, new HistoryDateRangeListener(this));

        // transfers (2) and withdrawals (7)
        for (int i = 0; i < 3; i++) {
            // Both rows pass their index, 0 to 2, which matches the order of their arrays.
            findViewById(TRANSFERS[i]).setOnClickListener(new TransferFilterClickListener(i, this));
            findViewById(WITHDRAWS[i]).setOnClickListener(new ScreeningClickListener2(i, this));
        }
        dates(R.id.sdv_transfer, new SelectDateListener(this));
        dates(R.id.sdv_withdraw, new BeginEndTimeListener(this));

        // OTC trading (1)
        for (int i = 0; i < 2; i++) {
            // Codes 0 and 1 for buy and sell; the coin, payment and country rows below use 2, 3
            // and 4 of the same class.
            findViewById(TRADING_SIDES[i]).setOnClickListener(new ScreeningClickListener(i, this));
        }
        EditText money = findViewById(R.id.et_money);
        money.addTextChangedListener(new TradingAmountWatcher(this));
        money.setOnFocusChangeListener(new ViewLineFocusListener(this));
        findViewById(R.id.tv_coin_trading_row).setOnClickListener(new ScreeningClickListener(2, this));
        findViewById(R.id.tv_payment_trading_row).setOnClickListener(new ScreeningClickListener(3, this));
        findViewById(R.id.tv_choose_countries_trading_row).setOnClickListener(new ScreeningClickListener(4, this));
        chips(R.id.ll_fait_title).setLineSelectOncilckListener(new PayTypeListener(this));
        chips(R.id.ll_payment_title).setLineSelectOncilckListener(new PaymentMethodListener(this));
        chips(R.id.ll_choose_countries_title).setLineSelectOncilckListener(new CountryListener(this));

        // fund flow (3): typing or picking a coin sets the symbol
        final EditText fundSymbol = findViewById(R.id.cet_otc_symbol);
        fundSymbol.addTextChangedListener(new FlowingWaterTextWatcher(this));
        // A picked coin is written into the field, so FlowingWaterTextWatcher handles it exactly
        // like typed text.
        chips(R.id.ll_total_otc_fund_pwd_title).setLineSelectOncilckListener(symbol -> fundSymbol.setText(symbol));
        dates(R.id.sdv_fund, new DateRangeListener(this));

        // OTC orders (4)
        for (int i = 0; i < 3; i++) {
            // Side codes 1 to 3; the trade-type row below takes code 0 of the same class.
            findViewById(OTC_SIDES[i]).setOnClickListener(new ScreeningPopupClickListener(1 + i, this));
        }
        ((PwdSettingView) findViewById(R.id.pet_order_select_coin)).setOnTextListener(new OrderSelectListener(this));
        chips(R.id.ll_order_total_title).setLineSelectOncilckListener(new PayCoinListener(this));
        EditText orderSymbol = findViewById(R.id.et_order_symbol);
        orderSymbol.addTextChangedListener(new CoinSymbolWatcher(this));
        orderSymbol.setOnFocusChangeListener(new OrderLineFocusListener(this));
        findViewById(R.id.tv_order_change_trading_row).setOnClickListener(new ScreeningPopupClickListener(0, this));
        chips(R.id.ll_order_trading_type_title).setLineSelectOncilckListener(new OtcStatusListener(this));
        dates(R.id.sdv_otc_order, new ScreeningDateRangeListener(this));
        // wireViews runs once per panel, so these lists get the five statuses exactly once.
        for (int i = 0; i < OTC_STATUS_CODES.length; i++) {
            otcByStatusNum.add(OTC_STATUS_CODES[i]);
            otcByStatusContent.add(OTC_STATUS_LABELS[i]);
        }
        // A copy of the labels, not the same list object.
        tradingTypeList.addAll(otcByStatusContent);

        // asset top-ups (5), mail (6)
        dates(R.id.sdv_asset_top_up, new ScreeningDateRangeChangeListener(this));
        chips(R.id.ll_mail_type_title).setLineSelectOncilckListener(new MailTypeBinder(this));

        // contract bill (9): one chip a kind; picking it hands on the kind's server name
        int[] billRows = {R.id.ll_bill_title_one, R.id.ll_bill_title_two, R.id.ll_bill_title_three,
                R.id.ll_bill_title_four, R.id.ll_bill_title_five};
        int[] billLabels = {R.string.screening_bill_transfer, R.string.screening_bill_closing_income,
                R.string.screening_bill_contract_fee, R.string.screening_bill_blast_position,
                R.string.screening_bill_capital_fee};
        // billRows, billLabels, billListeners and BILL_KINDS are read with one index and must stay
        // in the same order.
        TextInputListener[] billListeners = {new ScreeningTransferCallback(this), new ClosingIncomeCallback(this),
                new ContractFeeCallback(this), new BlastPositionBinder(this), new CapitalFeeBinder(this)};
        for (int i = 0; i < billRows.length; i++) {
            final String kind = BILL_KINDS[i];
            final TextInputListener listener = billListeners[i];
            LineAdapter4FundsLayout row = chips(billRows[i]);
            List<String> label = new ArrayList<>();
            label.add(context.getString(billLabels[i]));
            // Each row carries a single chip, its localized label.
            row.setData(label, false);
            // A null pick sends "", anything else sends the kind's server name and never the
            // label; for example, a pick on the second row sends "CLOSING_INCOME".
            row.setLineSelectOncilckListener(picked -> listener.onInput(picked == null ? "" : kind));
        }
        dates(R.id.sdv_bill_top_up, new ScreeningDateRangeSelectListener(this));

        // Every pick starts at 0, so the first option of each row shows as picked.
        markOptions();
    }

    private LineAdapter4FundsLayout chips(int id) {
        // Unchecked cast: the id must name a LineAdapter4FundsLayout.
        return (LineAdapter4FundsLayout) findViewById(id);
    }

    /** The date view tells its picks (dateListener) to the panel's listener for it. */
    private void dates(int id, final SelectDateView.OnDateSelectListener listener) {
        SelectDateView view = findViewById(id);
        // The one listener is registered twice: as select listener, and through onDateSelected as
        // date listener.
        view.setSelectListener(listener);
        view.setDateListener(listener::onDateSelected);
    }

    private void dates(int id, final SelectDateView.OnDateSelectedListener listener) {
        SelectDateView view = findViewById(id);
        // Java picks this overload when the listener is an OnDateSelectedListener; only its
        // onDateRangeChanged is registered, with no select listener.
        view.setDateListener(listener::onDateRangeChanged);
    }

    /** Shows the section of the current type alone. */
    private void showSection() {
        // With type -1 no index matches, so every section hides; sections missing from the layout
        // are skipped.
        for (int i = 0; i < SECTIONS.length; i++) {
            View section = findViewById(SECTIONS[i]);
            if (section != null) {
                section.setVisibility(i == type ? VISIBLE : GONE);
            }
        }
    }

    /** A screen that sets its listener without setInitView gets that listener's type. */
    private void adoptType(int listenerType) {
        // Only the first listener set decides; for example, setTransferListener then
        // setWidthDrawListener keeps type 2. setInitView overrides this at any time.
        if (type < 0) {
            type = listenerType;
            showSection();
        }
    }

    /** Marks the picked option of a row (selected, in the accent colour). */
    private void mark(int[] row, int picked) {
        // A picked value outside the row, such as -1 or 3, leaves every option unmarked.
        for (int i = 0; i < row.length; i++) {
            TextView option = findViewById(row[i]);
            if (option != null) {
                option.setSelected(i == picked);
                option.setTextColor(ContextCompat.getColor(getContext(),
                        i == picked ? R.color.color_font_blue : R.color.text_black));
            }
        }
    }

    private void markOptions() {
        mark(COMMISSIONED_SIDES, tradingType);
        mark(COMMISSIONED_PRICES, priceType);
        mark(CONTRACT_SIDES, tradingType);
        mark(CONTRACT_PRICES, priceType);
        mark(CONTRACT_TIMES, contractTimer);
        mark(TRANSFERS, transferType);
        mark(WITHDRAWS, withDrawType);
        // Case-insensitive: "sell" marks row 2, while "" or any other text marks row 0.
        mark(OTC_SIDES, "BUY".equalsIgnoreCase(tradeType) ? 1 : "SELL".equalsIgnoreCase(tradeType) ? 2 : 0);
        mark(TRADING_SIDES, transactionType);
    }

    /** Shows the OTC lists of the current type (folded where a row opens them) and the fund coins. */
    private void fillLists() {
        if (type == 1) {
            // Each list gets the negation of its open flag as the second argument.
            chips(R.id.ll_fait_title).setPayCoins(paycoins, !faitStatus);
            chips(R.id.ll_payment_title).setPayments(paymentBeans, !paymentStatus);
            chips(R.id.ll_choose_countries_title).setCountries(countryNumberInfos, !countriesStatus);
        } else if (type == 4) {
            chips(R.id.ll_order_total_title).setPaycoins(paycoins, false);
            chips(R.id.ll_order_trading_type_title).setTypeList(tradingTypeList, !orderSelectCoinStatus);
            // The default coin shows only while no coin is picked; a null default shows as an
            // empty field.
            if (payCoin.isEmpty()) {
                ((PwdSettingView) findViewById(R.id.pet_order_select_coin)).setEditText(payCoinDefault);
            }
        } else if (type == 3) {
            chips(R.id.ll_total_otc_fund_pwd_title).setFundSymbols(fundSymbolList, false);
        }
    }

    public String getTAG() {
        return TAG;
    }

    /** A view of the panel by id. */
    public View findCachedView(int id) {
        return findViewById(id);
    }

    /**
     * Same as findCachedView: a fresh findViewById on each call, with nothing cached.
     */
    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    /** Fills the OTC lists (pay coins, payments, countries) from the cached public OTC info. */
    public void loadData() {
        // Creates the shared cache on first use; later panels reuse the same instance.
        if (OtcInfoCache.instance == null) {
            OtcInfoCache.instance = new OtcInfoCache();
        }
        OtcInfoCache cache = OtcInfoCache.instance;
        // orEmpty turns a null from the cache into an empty list, so the getters and fillLists
        // never see null.
        paycoins = orEmpty(cache.getPaycoins2());
        paymentBeans = orEmpty(cache.getPayments2());
        countryNumberInfos = orEmpty(cache.getCountries());
        payCoinDefault = cache.getDefaultPaycoin();
        // An empty list leaves coinKey as it was, and likewise numberCode below.
        if (!paycoins.isEmpty()) {
            coinKey = paycoins.get(0).getKey();
        }
        if (!countryNumberInfos.isEmpty()) {
            numberCode = countryNumberInfos.get(0).getNumberCode();
        }
        // Only types 1, 3 and 4 have lists drawn; for other types the data is stored but nothing
        // is shown.
        fillLists();
    }

    /** Fills the lists on the panel's first opening (same as loadData). */
    public void initData() {
        loadData();
    }

    /** Clears every filter picked (the lists stay). */
    public void reset() {
        beginTime = "";
        endTime = "";
        commissionedSeries = "";
        commissionedSymbol = "";
        // Returns to the first unit, not "", whenever units are known; with none it is "".
        symbolAndUnit = symbolList == null || symbolList.isEmpty() ? "" : symbolList.get(0);
        tradingType = 0;
        priceType = 0;
        contractTimer = 0;
        transferType = 0;
        withDrawType = 0;
        tradingtypeForTrading = "";
        tradingAmount = "";
        payType = "";
        paymentMethod = "";
        choosecountries = "";
        fundFlowingWaterSymbol = "";
        fundFlowingWaterType = "";
        tradeType = "";
        payCoin = "";
        coinSymbol = "";
        otcByStatus = false;
        mailType = "";
        transfer = "";
        closingIncome = "";
        contractFee = "";
        blastPosition = "";
        capitalFee = "";
        // Re-marks every row for the cleared values; transactionType, the open flags, the switch
        // statuses, coinKey and numberCode are not reset.
        markOptions();
    }

    /** Puts the panel back to its first state for the given screen type, closed. */
    public void setInitView(int type) {
        // The type is set first so showSection picks the right section; reset then clears the
        // picks, and the panel stays hidden until showInitialState.
        this.type = type;
        showSection();
        reset();
        setVisibility(GONE);
    }

    /** Shows the panel with no filter picked. */
    public void showInitialState() {
        reset();
        setVisibility(VISIBLE);
    }

    /** Whether the transfer type can be picked on this screen. */
    public void setShowTransfer(boolean show) {
        isTransferSelectable = show;
        // Needs ll_transfer_type in the layout, or this throws.
        findViewById(R.id.ll_transfer_type).setVisibility(show ? VISIBLE : GONE);
    }

    /** Points an arrow up while its list is open, down while closed. */
    public void updateArrow(ImageView arrow, boolean open) {
        if (arrow != null) {
            // 180 degrees turns a down arrow to point up, and 0 restores it; a null arrow is
            // ignored.
            arrow.setRotation(open ? 180f : 0f);
        }
    }

    /** Same as updateArrow. */
    public void setIconState(ImageView arrow, boolean open) {
        updateArrow(arrow, open);
    }

    public void setCommissionedUnit(ArrayList<String> units) {
        // null becomes an empty list; a non-null list is kept as it is, not copied.
        commissionedUnits = orEmpty(units);
        // An empty list stays null: the reset takes the first symbol of a non-null one.
        symbolList = commissionedUnits.isEmpty() ? null : commissionedUnits;
        coinList.clear();
        coinList.addAll(commissionedUnits);
        // Only fills an empty symbolAndUnit, so a pick already made survives new units.
        if (!commissionedUnits.isEmpty() && symbolAndUnit.isEmpty()) {
            symbolAndUnit = commissionedUnits.get(0);
        }
    }

    // ---- Picks made by the panel's rows ----

    public void setSelectPrice(int priceType) {
        this.priceType = priceType;
        mark(COMMISSIONED_PRICES, priceType);
    }

    public void setSelectTrading(int tradingType) {
        this.tradingType = tradingType;
        mark(COMMISSIONED_SIDES, tradingType);
    }

    public void setContractSelectPrice(int priceType) {
        this.priceType = priceType;
        mark(CONTRACT_PRICES, priceType);
    }

    public void setContractSelectTrading(int tradingType) {
        this.tradingType = tradingType;
        mark(CONTRACT_SIDES, tradingType);
    }

    /** Picks the time range: marks it, shows it in its row and folds the list. */
    public void setContractTime(int timer) {
        contractTimer = timer;
        mark(CONTRACT_TIMES, timer);
        // The index is clamped to 0..2 for the label lookup: 5 reads the last row and -1 the
        // first.
        TextView picked = findViewById(CONTRACT_TIMES[Math.max(0, Math.min(timer, CONTRACT_TIMES.length - 1))]);
        ((PwdSettingView) findViewById(R.id.pet_select_coin_history_contract)).setEditText(picked.getText().toString());
        findViewById(R.id.ll_sustainable_layout).setVisibility(GONE);
    }

    public void setSelectTransfer(int transferType) {
        this.transferType = transferType;
        mark(TRANSFERS, transferType);
    }

    public void setSelectWithDraw(int withDrawType) {
        this.withDrawType = withDrawType;
        mark(WITHDRAWS, withDrawType);
    }

    /** OTC orders: 0 any trade type, 1 buy, 2 sell. */
    public void setSelectForOTC(int which) {
        // Example: 2 gives "SELL"; anything but 1 or 2 gives "", meaning any.
        tradeType = which == 1 ? "BUY" : which == 2 ? "SELL" : "";
        mark(OTC_SIDES, which);
    }

    /** OTC trading: 0 any, 1 buy, 2 sell. */
    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
        // Example: 2 gives "2" and 0 gives "".
        tradingtypeForTrading = transactionType == 0 ? "" : String.valueOf(transactionType);
        mark(TRADING_SIDES, transactionType);
    }

    public void setTradeType(String tradeType) {
        // Does not re-mark the OTC side rows.
        this.tradeType = tradeType;
    }

    public void setOtcByStatus(String status) {
        // Null or "" stores false, so FilterListener.onConfirm then passes on "".
        otcByStatus = status == null || status.isEmpty() ? (Object) false : status;
    }

    public void setScenes(ArrayList<CashFlowSceneBean.Scene> scenes) {
        this.scenes = orEmpty(scenes);
    }

    // ---- Accessors the Java listeners call ----

    public String getBeginTime() { return beginTime; }
    public void setBeginTime(String beginTime) { this.beginTime = beginTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getSymbolAndUnit() { return symbolAndUnit; }
    public void setSymbolAndUnit(String symbolAndUnit) { this.symbolAndUnit = symbolAndUnit; }
    public void setCommissionedSeries(String series) { commissionedSeries = series; }
    public void setCommissionedSymbol(String symbol) { commissionedSymbol = symbol; }
    public void setCommissiondCheckedStatus(boolean checked) { commissiondCheckedStatus = checked; }
    public void setContractHistorySelectStatus(boolean checked) { contractHistorySelectStatus = checked; }
    public boolean getCommissiondSelectSymbolStatus() { return commissiondSelectSymbolStatus; }
    public void setCommissiondSelectSymbolStatus(boolean open) { commissiondSelectSymbolStatus = open; }
    public ArrayList<String> getCoinList() { return coinList; }
    public void setTradingAmount(String amount) { tradingAmount = amount; }
    public void setPayType(String payType) { this.payType = payType; }
    public void setPaymentMethod(String paymentMethod) { this.paymentMethod = paymentMethod; }
    public void setChoosecountries(String country) { choosecountries = country; }
    public ArrayList<OTCInitInfoBean.Paycoins> getPayCoinsForTrading() { return paycoins; }
    public ArrayList<OTCInitInfoBean.PaymentBean> getPaymentForTrading() { return paymentBeans; }
    public ArrayList<OTCInitInfoBean.CountryNumberInfo> getCountryForTrading() { return countryNumberInfos; }
    public boolean getFaitStatus() { return faitStatus; }
    public void setFaitStatus(boolean open) { faitStatus = open; }
    public boolean getPaymentStatus() { return paymentStatus; }
    public void setPaymentStatus(boolean open) { paymentStatus = open; }
    public boolean getCountriesStatus() { return countriesStatus; }
    public void setCountriesStatus(boolean open) { countriesStatus = open; }
    public void setFundFlowingWaterSymbol(String symbol) { fundFlowingWaterSymbol = symbol; }
    public String getPayCoin() { return payCoin; }
    public void setPayCoin(String payCoin) { this.payCoin = payCoin; }
    public void setCoinSymbol(String coinSymbol) { this.coinSymbol = coinSymbol; }
    public boolean getOrderSelectStatus() { return orderSelectStatus; }
    public void setOrderSelectStatus(boolean open) { orderSelectStatus = open; }
    public boolean getOrderSelectCoinStatus() { return orderSelectCoinStatus; }
    public void setOrderSelectCoinStatus(boolean open) { orderSelectCoinStatus = open; }
    public ArrayList<String> getOtcByStatusContent() { return otcByStatusContent; }
    public ArrayList<String> getOtcByStatusNum() { return otcByStatusNum; }
    public void setMailType(String mailType) { this.mailType = mailType; }
    // The mail screen reads the type titles as mailList and the chosen one as selectedMailType.
    public ArrayList<String> getMailList() { return mailTypeList; }
    public String getSelectedMailType() { return mailType; }
    public void setSelectedMailType(String mailType) { this.mailType = mailType; }
    public void setTransfer(String transfer) { this.transfer = transfer; }
    public void setClosingIncome(String closingIncome) { this.closingIncome = closingIncome; }
    public void setContractFee(String contractFee) { this.contractFee = contractFee; }
    public void setBlastPosition(String blastPosition) { this.blastPosition = blastPosition; }
    public void setCapitalFee(String capitalFee) { this.capitalFee = capitalFee; }

    // ---- Listener setters ----

    public void setCommissIonedListener(OnScreenListener l) { commissIonedListener = l; adoptType(0); }
    public void setContractScreeningListener(ContractScreeningListener l) { contractScreeningListener = l; adoptType(8); }
    public void setTransferListener(OnDateSelectedListener l) { transferListener = l; adoptType(2); }
    public void setTradingListener(OnFilterChangedListener l) { tradingListener = l; adoptType(1); }
    public void setFundFlowingWaterListenre(OnFilterChangedListener l) { fundFlowingWaterListenre = l; adoptType(3); }
    public void setOtcOrderListener(FilterListener l) { otcOrderListener = l; adoptType(4); }
    public void setAssetTopUpListener(AssetTopUpFilterListener l) { assetTopUpListener = l; adoptType(5); }
    public void setWidthDrawListener(WithdrawListener l) { widthDrawListener = l; adoptType(7); }
    public void setMailScreeningListener(OnPositionSelectedListener l) { mailScreeningListener = l; adoptType(6); }
    public void setContractBillListener(ContractBillListener l) { contractBillListener = l; adoptType(9); }

    private static <T> ArrayList<T> orEmpty(ArrayList<T> list) {
        // A non-null list is returned itself, not a copy, so later changes by the caller show in
        // the panel.
        return list == null ? new ArrayList<>() : list;
    }
}
