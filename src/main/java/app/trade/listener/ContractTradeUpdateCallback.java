/*
 * Applies a server quote for a pending contract order to the trade screen. On success it stores
 * the leverage on the fragment, shows it with an X suffix and prints the available balance. If the
 * inputs the current trade mode needs are present, it then shows the order value and the buy and
 * sell costs, and when asked it opens a confirmation dialog. That dialog's views are bound by
 * TradeDialogBinder, and its cancel and confirm clicks go to OrderDialogClickListener. Missing
 * inputs disable submit before the cost fields are touched.
 */
package app.trade.listener;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.ContractTradeFragment;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BaseDialogFragment;
import com.timmy.tdialog.base.TController;

import org.jetbrains.annotations.Nullable;

import app.contract.bean.InitTakeOrderBean;
import app.market.coin.AmountFormatter;
import app.network.gson.BaseObserver;
import app.leverage.SnackbarHelper;
import app.util2.AppUtils;

public final class ContractTradeUpdateCallback extends BaseObserver {

    public final ContractTradeFragment fragment;
    /**
     * Input strings captured when the request was sent. Trade mode 1 needs both of them, and other
     * modes need only secondaryValue.
     */
    public final String primaryValue;
    public final String secondaryValue;
    /**
     * When true, a successful response that passes the input check also opens the confirmation
     * dialog.
     */
    public final boolean showDialog;
    /**
     * Passed unchanged to both the dialog binder and the click listener.
     */
    public final boolean isFlag;


    public ContractTradeUpdateCallback(ContractTradeFragment fragment, String primaryValue, String secondaryValue, boolean showDialog, boolean isFlag) {
        this.fragment = fragment;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.showDialog = showDialog;
        this.isFlag = isFlag;
    }

    @Override
    public void handleErrorCode(int errCode, @Nullable String errMsg) {
        Activity activity = fragment.getActivity();
        SnackbarHelper.INSTANCE.showSnackbar(activity != null && activity.getWindow() != null ? activity.getWindow().getDecorView() : null, errMsg, false);
        String tag = fragment.tag;
    }

    @Override
    public void onSuccess(Object result) {
        InitTakeOrderBean bean = (InitTakeOrderBean) result;
        String tag = fragment.tag;

        // With a null bean, String.valueOf gets a null Object and yields the text "null", so the
        // leverage field is set to that text and the label reads "nullX".
        fragment.leverage = String.valueOf(bean != null ? bean.level : null);
        TextView tvLever = (TextView) fragment.findCachedView(R.id.tv_lever);
        if (tvLever != null) {
            tvLever.setText(fragment.leverage + "X");
        }
        // Each amount goes through the contract formatter with 2 as the last argument and is
        // labeled in BTC. A null bean reaches the formatter as the text "null".
        String canUseBalance = AmountFormatter.format(AmountFormatter.CONTRACT_FACTORY, String.valueOf(bean != null ? bean.canUseBalance : null), null, 2);
        TextView tvAvailableBalance = (TextView) fragment.findCachedView(R.id.tv_available_balance);
        if (tvAvailableBalance != null) {
            AppUtils.appendAndShow((new StringBuilder()).append(fragment.getString(R.string.contract_available_label)).append(' ').append(canUseBalance), " BTC", tvAvailableBalance);
        }

        // If the check fails, submit is disabled and the order value and cost views keep their
        // previous text. For example, mode 1 with an empty primaryValue and secondaryValue "10"
        // returns here, while mode 2 with the same values goes on.
        if (fragment.tradeMode == 1) {
            if (TextUtils.isEmpty(primaryValue) || TextUtils.isEmpty(secondaryValue)) {
                fragment.setSubmitEnabled(false);
                return;
            }
        } else if (TextUtils.isEmpty(secondaryValue)) {
            fragment.setSubmitEnabled(false);
            return;
        }

        String orderPriceValue = AmountFormatter.format(AmountFormatter.CONTRACT_FACTORY, String.valueOf(bean != null ? bean.orderPriceValue : null), null, 2);
        TextView tvEntrustValue = (TextView) fragment.findCachedView(R.id.tv_entrust_value);
        if (tvEntrustValue != null) {
            AppUtils.appendAndShow((new StringBuilder()).append(fragment.getString(R.string.contract_order_value_label)).append(' ').append(orderPriceValue), " BTC", tvEntrustValue);
        }
        String sellOrderCost = AmountFormatter.format(AmountFormatter.CONTRACT_FACTORY, String.valueOf(bean != null ? bean.sellOrderCost : null), null, 2);
        TextView tvSellCost = (TextView) fragment.findCachedView(R.id.tv_sell_cost);
        if (tvSellCost != null) {
            tvSellCost.setText((new StringBuilder()).append(sellOrderCost).append(" BTC").toString());
        }
        String buyOrderCost = AmountFormatter.format(AmountFormatter.CONTRACT_FACTORY, String.valueOf(bean != null ? bean.buyOrderCost : null), null, 2);
        TextView tvBuyCost = (TextView) fragment.findCachedView(R.id.tv_buy_cost);
        if (tvBuyCost != null) {
            tvBuyCost.setText((new StringBuilder()).append(buyOrderCost).append(" BTC").toString());
        }
        // The dialog lives on the fragment's child fragment manager. It is 0.8 times the value
        // BaseDialogFragment.l returns for the context, dimmed at 0.8, not cancelable by touching
        // outside, and it listens for clicks only on the cancel and confirm views.
        if (showDialog) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            int dialogWidth = (int) (BaseDialogFragment.l(fragment.getContext()) * 0.8F);
            TradeDialogBinder bindListener = new TradeDialogBinder(fragment, isFlag, bean);
            int[] clickIds = {R.id.tv_cancel, R.id.tv_confirm};
            OrderDialogClickListener clickListener = new OrderDialogClickListener(fragment, isFlag);
            TDialog dialog = new TDialog();
            TController controller = dialog.d;
            controller.fragmentManager = childFragmentManager;
            controller.layoutRes = R.layout.dialog_contract_order_confirm;
            // A non-positive computed width leaves the controller's width unchanged, so the
            // fallback further down can still apply.
            if (dialogWidth > 0) {
                controller.width = dialogWidth;
            }
            controller.dimAmount = 0.8F;
            controller.gravity = 17;
            controller.tag = "TDialog";
            controller.ids = clickIds;
            controller.isCancelableOutside = false;
            controller.onViewClickListener = clickListener;
            controller.onBindViewListener = bindListener;
            controller.onDismissListener = null;
            controller.dialogAnimationRes = 0;
            controller.onKeyListener = null;
            // Throws if neither a layout resource nor a dialog view is set, so layoutRes must be
            // assigned before this check.
            if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                throw new IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!");
            }
            // Width falls back to 600 only when both width and height are still zero or negative.
            if (controller.width <= 0 && controller.height <= 0) {
                controller.width = 600;
            }
            dialog.m();
        }
    }
}
