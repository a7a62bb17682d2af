package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvarex.exchange.bean.OTCInitInfoBean;
import com.garvarex.exchange.new_version.bean.CashFlowSceneBean;

import java.util.ArrayList;
import java.util.List;

import app.market.coin.OtcInfoCache;

/**
 * The filter panel of the record screens (orders, contract history, transfers, OTC trading, fund
 * flow, OTC orders, asset top-ups, mail, withdrawals, contract bill; see type). It holds the
 * filters picked so far and the lists they are picked from; the panel's own click and text
 * listeners write them through the setters, and on confirm the listener set for the screen's type
 * gets them (its onConfirm).
 */
public class ScreeningPopupWindowView extends RelativeLayout {

    // ---- Listener types: each screen names its own; onConfirm hands the picked filters on. ----

    /** Commissioned orders (type 0). */
    public interface OnScreenListener {
        void onFilterChanged(boolean isHideCanceled, String symbol, String symbolName, int side, int orderType,
                String begin, String end);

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

        default void onConfirm(int transferType, String begin, String end) {
            onDateSelected(transferType, begin, end);
        }
    }

    /** A transfer-records listener that only wants the start date. */
    public interface ScreeningDateCallback extends OnDateSelectedListener {
        void onSetScreeningDateCallback(String screeningDate);

        default void onDateSelected(int transferType, String begin, String end) {
            onSetScreeningDateCallback(begin);
        }
    }

    /**
     * OTC trading (type 1: trade type, amount, coin, payments, country) and fund flow (type 3:
     * symbol, flow type, dates); an implementer overrides the form it serves.
     */
    public interface OnFilterChangedListener {
        default void onFilterChanged(int type, String amount, String otcCoin, String payList, String country) {
        }

        default void onFilterChanged(String symbol, String waterType, String begin, String end) {
        }

        default void onConfirm(String type, String amount, String otcCoin, String payList, String country) {
            int side = 0;
            try {
                side = type == null || type.isEmpty() ? 0 : Integer.parseInt(type);
            } catch (NumberFormatException ignored) {
                // A non-numeric type counts as "any".
            }
            onFilterChanged(side, amount, otcCoin, payList, country);
        }

        default void onConfirm(String symbol, String waterType, String begin, String end) {
            onFilterChanged(symbol, waterType, begin, end);
        }
    }

    /** OTC orders (type 4): trade type, pay coin, coin, status code ("" for any), dates. */
    public interface FilterListener {
        void onFilterChanged(String trading, String payCoin, String coinSymbol, String orderStatus, String begin, String end);

        /** status is the status code picked, or false while none is. */
        default void onConfirm(String trading, String payCoin, String coinSymbol, Object status, String begin, String end) {
            onFilterChanged(trading, payCoin, coinSymbol, status instanceof String ? (String) status : "", begin, end);
        }
    }

    /** Asset top-ups (type 5): a tab (status) change, and the date range on confirm. */
    public interface AssetTopUpFilterListener {
        default void onAssetTopUpFilter(int status) {
        }

        default void onConfirm(String begin, String end) {
        }
    }

    /** An asset top-up listener that takes the date range. */
    public interface OnDateRangeSelectedListener extends AssetTopUpFilterListener {
        void onDateRangeSelected(String begin, String end);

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

    /** Which screen the panel filters (0 orders ... 9 contract bill, as in the listeners above). */
    public int type;
    public String beginTime = "";
    public String endTime = "";

    // commissioned orders / contract history
    public String commissionedSeries = "";
    public String commissionedSymbol = "";
    public String symbolAndUnit = "";
    public String defaultCoin = "btc";
    public List<String> symbolList;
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
    public boolean isTransferSelectable;

    // OTC trading
    public String tradingtypeForTrading = "";
    public String tradingAmount = "";
    public String payType = "";
    public String paymentMethod = "";
    public String choosecountries = "";
    public String coinKey = "";
    public String numberCode = "";
    public int transactionType;
    public boolean isFaitChecked;
    public boolean isPaymentChecked;
    public boolean isCountriesChecked;
    public ArrayList<OTCInitInfoBean.Paycoins> paycoins = new ArrayList<>();
    public ArrayList<OTCInitInfoBean.PaymentBean> paymentBeans = new ArrayList<>();
    public ArrayList<OTCInitInfoBean.CountryNumberInfo> countryNumberInfos = new ArrayList<>();

    // fund flow
    public String fundFlowingWaterSymbol = "";
    public String fundFlowingWaterType = "";
    public ArrayList<String> fundSymbolList = new ArrayList<>();
    public ArrayList<CashFlowSceneBean.Scene> scenes = new ArrayList<>();

    // OTC orders
    public String tradeType = "";
    public String payCoin = "";
    public String payCoinDefault = "";
    public String coinSymbol = "";
    /** The order status code picked, or false while none is. */
    public Object otcByStatus = false;
    public boolean orderSelectStatus;
    public boolean orderSelectCoinStatus;
    public ArrayList<String> tradingTypeList = new ArrayList<>();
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
    }

    public String getTAG() {
        return TAG;
    }

    /** A view of the panel by id. */
    public View findCachedView(int id) {
        return findViewById(id);
    }

    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    /** Fills the OTC lists (pay coins, payments, countries) from the cached public OTC info. */
    public void loadData() {
        if (OtcInfoCache.instance == null) {
            OtcInfoCache.instance = new OtcInfoCache();
        }
        OtcInfoCache cache = OtcInfoCache.instance;
        paycoins = orEmpty(cache.getPaycoins2());
        paymentBeans = orEmpty(cache.getPayments2());
        countryNumberInfos = orEmpty(cache.getCountries());
        payCoinDefault = cache.getDefaultPaycoin();
        if (!paycoins.isEmpty()) {
            coinKey = paycoins.get(0).getKey();
        }
        if (!countryNumberInfos.isEmpty()) {
            numberCode = countryNumberInfos.get(0).getNumberCode();
        }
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
    }

    /** Puts the panel back to its first state for the given screen type, closed. */
    public void setInitView(int type) {
        this.type = type;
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
    }

    /** Points an arrow up while its list is open, down while closed. */
    public void updateArrow(ImageView arrow, boolean open) {
        if (arrow != null) {
            arrow.setRotation(open ? 180f : 0f);
        }
    }

    /** Same as updateArrow. */
    public void setIconState(ImageView arrow, boolean open) {
        updateArrow(arrow, open);
    }

    public void setCommissionedUnit(ArrayList<String> units) {
        commissionedUnits = orEmpty(units);
        symbolList = commissionedUnits;
        if (!commissionedUnits.isEmpty() && symbolAndUnit.isEmpty()) {
            symbolAndUnit = commissionedUnits.get(0);
        }
    }

    // ---- Picks made by the panel's rows ----

    public void setSelectPrice(int priceType) {
        this.priceType = priceType;
    }

    public void setSelectTrading(int tradingType) {
        this.tradingType = tradingType;
    }

    public void setContractSelectPrice(int priceType) {
        this.priceType = priceType;
    }

    public void setContractSelectTrading(int tradingType) {
        this.tradingType = tradingType;
    }

    public void setContractTime(int timer) {
        contractTimer = timer;
    }

    public void setSelectTransfer(int transferType) {
        this.transferType = transferType;
    }

    public void setSelectWithDraw(int withDrawType) {
        this.withDrawType = withDrawType;
    }

    /** OTC orders: 0 any trade type, 1 buy, 2 sell. */
    public void setSelectForOTC(int which) {
        tradeType = which == 1 ? "BUY" : which == 2 ? "SELL" : "";
    }

    /** OTC trading: 0 any, 1 buy, 2 sell. */
    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
        tradingtypeForTrading = transactionType == 0 ? "" : String.valueOf(transactionType);
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setOtcByStatus(String status) {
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

    public void setCommissIonedListener(OnScreenListener l) { commissIonedListener = l; }
    public void setContractScreeningListener(ContractScreeningListener l) { contractScreeningListener = l; }
    public void setTransferListener(OnDateSelectedListener l) { transferListener = l; }
    public void setTradingListener(OnFilterChangedListener l) { tradingListener = l; }
    public void setFundFlowingWaterListenre(OnFilterChangedListener l) { fundFlowingWaterListenre = l; }
    public void setOtcOrderListener(FilterListener l) { otcOrderListener = l; }
    public void setAssetTopUpListener(AssetTopUpFilterListener l) { assetTopUpListener = l; }
    public void setWidthDrawListener(WithdrawListener l) { widthDrawListener = l; }
    public void setMailScreeningListener(OnPositionSelectedListener l) { mailScreeningListener = l; }
    public void setContractBillListener(ContractBillListener l) { contractBillListener = l; }

    private static <T> ArrayList<T> orEmpty(ArrayList<T> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
