package com.garvarex.exchange;

import static com.garvarex.exchange.AppSession.logIn;
import static com.garvarex.exchange.AppSession.next;
import static com.garvarex.exchange.AppSession.texts;
import static com.garvarex.exchange.AppSession.type;
import static com.garvarex.exchange.AppSession.waitFor;
import static com.garvarex.exchange.AppSession.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.market.coin.LoginManager;
import com.garvarex.exchange.new_version.activity.ContractCurrentEntrustActivity;
import com.garvarex.exchange.new_version.activity.ContractMarketDetailActivity;
import com.garvarex.exchange.new_version.fragment.ContractFragment;
import com.garvarex.exchange.new_version.fragment.ContractTradeFragment;
import com.garvarex.exchange.new_version.fragment.PositionFragment;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;
import com.garvarex.exchange.treaty.HistoryTradingActivity;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.ExchangeServer;

/** Contract (futures) jobs from the main screen's futures tab against the replacement server (E1-E4). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ContractJobsTest {
    private static final String EMAIL = "fay@example.com";
    private ExchangeServer server;
    private MainActivity main;

    @Before
    public void start() {
        server = ExchangeServer.start(18080, 18081);
        server.addUser(EMAIL, "Secret123");
        server.fundContract(EMAIL, 10000);
        main = logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), server, EMAIL, "Secret123");
    }

    @After
    public void stop() {
        LoginManager.getInstance().logout();
        AppSession.stop(server);
    }

    /** Presses the futures tab (the one before the assets) and gives the order form, once it shows a contract. */
    private View futuresTab() {
        ViewGroup tabs = tabs(main);
        View futures = tabs.getChildAt(tabs.getChildCount() - 2);
        assertEquals(main.getString(R.string.new_nav_item_futures), texts(futures).trim());
        futures.performClick();
        assertTrue(waitFor(() -> child(ContractTradeFragment.class) != null && child(ContractTradeFragment.class).getView() != null, 5_000));
        View form = child(ContractTradeFragment.class).getView();
        assertTrue(texts(form), waitFor(() -> texts(form).contains("10000"), 10_000));
        return form;
    }

    private ContractFragment contract() {
        return AppSession.shown(main.getSupportFragmentManager(), ContractFragment.class);
    }

    private <T extends Fragment> T child(Class<T> type) {
        if (contract() == null) return null;
        for (Fragment f : contract().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        return null;
    }

    /** Fills the form (market or a limit price) and presses buy (long), then confirm in the confirmation dialog. */
    private void order(View form, boolean market, String price, String volume) {
        if (market) form.findViewById(R.id.tv_order_type).performClick();
        if (price != null) {
            form.findViewById(R.id.et_price).requestFocus(); // a typed price no longer follows the ticker
            type(form.findViewById(R.id.et_price), price);
        }
        type(form.findViewById(R.id.et_position), volume);
        form.findViewById(R.id.btn_buy).performClick();
        confirmDialog(R.id.tv_confirm).performClick();
    }

    /** The view with the id in the shown dialog of the fragment manager that has one. */
    private static View dialog(FragmentManager fm, int id) {
        View[] shown = new View[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : fm.getFragments()) {
                View v = f instanceof DialogFragment && f.getView() != null && f.getView().isAttachedToWindow() ? f.getView().findViewById(id) : null;
                if (v != null) shown[0] = v;
            }
            return shown[0] != null;
        }, 5_000));
        return shown[0];
    }

    /** The view with the id in the order confirmation dialog, which the order form shows through its own fragment manager. */
    private View confirmDialog(int id) {
        return dialog(child(ContractTradeFragment.class).getChildFragmentManager(), id);
    }

    /** The view with the id in the dialog the main screen shows. */
    private View mainDialog(int id) {
        return dialog(main.getSupportFragmentManager(), id);
    }

    /** The first shown row of the list whose texts contain the text. */
    private static View row(RecyclerView list, String text) {
        assertTrue(texts(list), waitFor(() -> texts(list).contains(text), 10_000));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(texts(list));
    }

    /** Picks an entry of the list dialog the main screen shows. */
    private void pick(String entry) {
        row((RecyclerView) mainDialog(R.id.mRecyclerView), entry).performClick();
    }

    private static String shown(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** E1: the contract chosen in the drawer, leverage 20 and a market long of one contract open a position. */
    @Test
    public void openAPositionOnTheChosenContract() {
        View form = futuresTab();
        contract().getView().findViewById(R.id.tv_contract).performClick();
        row(main.findViewById(R.id.rv_contract), "ETHUSDT").performClick();
        assertTrue(waitFor(() -> shown(contract().getView(), R.id.tv_contract).startsWith("ETHUSDT"), 5_000));
        assertTrue(waitFor(() -> shown(contract().getView(), R.id.tv_close_price).matches("[0-9.]+"), 10_000));
        assertTrue(waitFor(() -> shown(form, R.id.tv_close_price).matches("[0-9.]+"), 10_000));

        form.findViewById(R.id.tv_lever).performClick();
        pick("20X");
        assertTrue(waitFor(() -> "20X".equals(shown(form, R.id.tv_lever)), 5_000));
        form.findViewById(R.id.tv_order_type).performClick();
        type(form.findViewById(R.id.et_position), "1");
        form.findViewById(R.id.btn_buy).performClick();
        // the confirmation's position value is the order's value, a positive amount
        String value = texts(confirmDialog(R.id.tv_position_value_value)).trim();
        assertTrue(value, Double.parseDouble(value.replace(",", "")) > 0);
        confirmDialog(R.id.tv_confirm).performClick();
        View window = main.getWindow().getDecorView();
        assertTrue(texts(window), waitFor(() -> texts(window).contains(main.getString(R.string.order_commit_success)), 10_000));
        assertTrue(waitFor(() -> "+1".equals(shown(form, R.id.tv_position_amount_value)), 10_000));
        assertFalse(texts(form), texts(form).contains("10000"));
    }

    /** Opens the positions page of the futures tab and gives its list once it shows a position. */
    private RecyclerView positions() {
        contract().getView().findViewById(R.id.rb_sell_short).performClick();
        assertTrue(waitFor(() -> child(PositionFragment.class) != null && child(PositionFragment.class).getView() != null, 5_000));
        RecyclerView list = child(PositionFragment.class).getView().findViewById(R.id.rv_position);
        row(list, "+1");
        return list;
    }

    /** The position margin the add-margin dialog of the first position shows. */
    private double marginShown(RecyclerView list) {
        row(list, "+1").findViewById(R.id.tv_deposit).performClick();
        String margin = texts(mainDialog(R.id.usdt_margin));
        return Double.parseDouble(margin.substring(margin.lastIndexOf('\n', margin.length() - 2) + 1).trim());
    }

    /**
     * E2: a position shows on the positions page with its return rate in percent of its margin; margin is added,
     * leverage changed, and closing at market removes it.
     */
    @Test
    public void manageAPosition() {
        View form = futuresTab();
        order(form, true, null, "1");
        assertTrue(waitFor(() -> "+1".equals(shown(form, R.id.tv_position_amount_value)), 10_000));
        RecyclerView list = positions();

        double before = marginShown(list);
        type(mainDialog(R.id.et_deposit_amount), "100");
        mainDialog(R.id.btn_confirm).performClick();
        waitFor(() -> false, 2_000);
        assertEquals(before + 100, marginShown(list), 0.01);
        // The amount is 0 until the price moves from the fill: the list is reloaded (as a pull to refresh does) until it has.
        Pattern amountAndRate = Pattern.compile("(-?[0-9.]+)\\((-?[0-9.]+)%\\)");
        Matcher pnl = null;
        for (int i = 0; i < 10 && pnl == null; i++) {
            PositionFragment.refreshData(child(PositionFragment.class));
            waitFor(() -> false, 1_000);
            Matcher shown = amountAndRate.matcher(texts(row(list, "+1")));
            if (shown.find() && Double.parseDouble(shown.group(1)) != 0) pnl = shown;
        }
        assertNotNull(texts(list), pnl);
        assertEquals(Double.parseDouble(pnl.group(1)) / (before + 100) * 100, Double.parseDouble(pnl.group(2)), 0.01);
        mainDialog(R.id.tv_close).performClick();

        row(list, "+1").findViewById(R.id.btn_adjust_lever).performClick();
        pick("20X");
        assertTrue(texts(list), waitFor(() -> texts(list).contains("(20x)"), 10_000));

        row(list, "+1").findViewById(R.id.btn_take_order).performClick();
        assertTrue(texts(list), waitFor(() -> !texts(list).contains("+1"), 10_000));

        contract().getView().findViewById(R.id.rb_buy_long).performClick();
        assertTrue(waitFor(() -> child(ContractTradeFragment.class) != null, 5_000));
        assertNull(child(PositionFragment.class));
    }

    /** E3: a limit buy below the market rests among the open orders; cancelled there, it shows in the history. */
    @Test
    public void cancelAnOpenOrderAndFindItInTheHistory() {
        View form = futuresTab();
        order(form, false, "1000", "1");
        RecyclerView open = form.findViewById(R.id.rv_cur_entrust_contract);
        row(open, "1000.00");

        form.findViewById(R.id.tv_all_order).performClick();
        ContractCurrentEntrustActivity orders = next(main, ContractCurrentEntrustActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_current_entrust);
        row(list, "1000.00").findViewById(R.id.tv_cancel_order).performClick();
        assertTrue(texts(list), waitFor(() -> !texts(list).contains("1000.00"), 10_000));

        orders.findViewById(R.id.tv_history_order).performClick();
        String done = texts(row(list, "1000.00"));
        assertTrue(done, done.contains("Cancelled") && done.contains("+1"));
    }

    /** The P2P account's record icon lists the contract account's cash flow, its balance titled as a balance. */
    @Test
    public void theCashFlowTitlesItsBalance() {
        OTCAssetFragment p2p = AppSession.accountsPage(main, "fabi", 1);
        p2p.requireView().findViewById(R.id.iv_trust_record).performClick();
        HistoryTradingActivity history = next(p2p.requireActivity(), HistoryTradingActivity.class);
        View list = history.findViewById(R.id.recycler_view);
        assertTrue(texts(list), waitFor(() -> texts(list).contains(history.getString(R.string.contract_wallet_balance_title)), 10_000));
        assertFalse(texts(list), texts(list).contains(history.getString(R.string.delegate_price)));
        assertTrue(texts(list), texts(list).contains("10000"));
    }

    /** E4: the K-line button opens the contract's market detail with its name, its price from the socket and its bars. */
    @Test
    public void viewTheContractKLine() {
        futuresTab();
        String name = shown(contract().getView(), R.id.tv_contract).trim();
        contract().getView().findViewById(R.id.ib_kline).performClick();
        ContractMarketDetailActivity detail = next(main, ContractMarketDetailActivity.class);
        assertTrue(waitFor(() -> name.equals(shown(detail.getWindow().getDecorView(), R.id.tv_coin_map)), 5_000));
        assertTrue(waitFor(() -> shown(detail.getWindow().getDecorView(), R.id.tv_close_price).matches("[0-9.]+"), 10_000));
        assertTrue(waitFor(() -> ContractMarketDetailActivity.getKLineAdapter(detail).getCount() > 0, 10_000));
    }

    /** The form asks for a volume before anything is sent, and an order beyond the free margin is refused with the server's reason. */
    @Test
    public void theFormRefusesAnOrderWithoutVolumeOrBeyondTheMargin() {
        View form = futuresTab();
        View window = main.getWindow().getDecorView();
        form.findViewById(R.id.tv_order_type).performClick();
        form.findViewById(R.id.btn_buy).performClick();
        assertTrue(texts(window), waitFor(() -> texts(window).contains(main.getString(R.string.first_set_position)), 5_000));

        type(form.findViewById(R.id.et_position), "100");
        form.findViewById(R.id.btn_buy).performClick();
        confirmDialog(R.id.tv_confirm).performClick();
        assertTrue(texts(window), waitFor(() -> texts(window).contains("insufficient margin"), 10_000));
        assertEquals("--", shown(form, R.id.tv_position_amount_value));
    }

    /** Adding no margin, or more than is free, is refused in the dialog with its message; the position keeps its margin. */
    @Test
    public void marginBeyondTheFreeBalanceIsRefused() {
        View form = futuresTab();
        order(form, true, null, "1");
        RecyclerView list = positions();
        double before = marginShown(list);
        View window = main.getWindow().getDecorView();
        type(mainDialog(R.id.et_deposit_amount), "0");
        mainDialog(R.id.btn_confirm).performClick();
        assertTrue(texts(window), waitFor(() -> texts(window).contains(main.getString(R.string.hint_deposit_is_zero)), 5_000));

        assertEquals(before, marginShown(list), 0.001);
        type(mainDialog(R.id.et_deposit_amount), "50000");
        mainDialog(R.id.btn_confirm).performClick();
        assertTrue(texts(window), waitFor(() -> texts(window).contains(main.getString(R.string.hint_margin_is_not_enough)), 5_000));
        assertEquals(before, marginShown(list), 0.001);
    }
}
