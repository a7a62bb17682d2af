/*
 * Builds an info dialog on each click, using one of six title and body string pairs chosen by the
 * int given at construction (0 to 5). The object given at construction must be a
 * ContractAssterAdapter whose mContext is an AppCompatActivity. Each branch creates a new TDialog
 * and fills its TController with the dialog_contract_balance_info layout, a DialogTextBinder
 * holding the two resolved strings, and the shared DialogDismissClickListener for tv_cancel. It
 * then calls m() on the dialog. Nothing is kept between clicks except the two final fields.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.garvarex.exchange.treaty.adapter.ContractAssterAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BaseDialogFragment;
import com.timmy.tdialog.base.TController;

import e.a.a.dialog.DialogDismissClickListener;
import e.a.a.dialog.DialogTextBinder;
import kotlin.jvm.internal.Intrinsics;
import com.garvarex.exchange.R;

/**
 * Shows an explanation dialog for one of the contract asset values; {@link #type} selects which one.
 */
public final class BalanceInfoClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values outside 0 to 5 reach the default branch, where throw
     * null raises a NullPointerException.
     */
    public final int type;
    /**
     * Declared as Object but cast to ContractAssterAdapter on every click. Any other type fails
     * with ClassCastException when a click happens, not at construction.
     */
    public final Object adapter;

    /**
     * Stores both arguments unchecked. Whether i and obj are usable is only found out inside
     * onClick.
     */
    public BalanceInfoClickListener(final int i, final Object obj) {
        this.type = i;
        this.adapter = obj;
    }

    @Override
    public final void onClick(final View view) {
        // The six cases differ only in the two string resource ids. The controller setup after
        // them is the same in each case, so a change to size, layout or listeners has to be
        // repeated in all six.
        switch(this.type) {
            default: {
                throw null;
            }
            // Order margin: uses contract_order_margin_title and contract_order_margin_content.
            case 5: {
                // The adapter's mContext supplies the strings and, through the cast below, the
                // FragmentManager the controller receives.
                final Context context = ((ContractAssterAdapter)this.adapter).mContext;
                Intrinsics.b(context, "mContext");
                Intrinsics.f(context, "context");
                final String title = context.getString(R.string.contract_order_margin_title);
                Intrinsics.b(title, "context.getString(R.stri…tract_order_margin_title)");
                final String content = context.getString(R.string.contract_order_margin_content);
                Intrinsics.b(content, "context.getString(R.stri…act_order_margin_content)");
                // The context must be an AppCompatActivity. Otherwise this cast throws
                // ClassCastException before any dialog object is created.
                final FragmentManager supportFragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();
                // Width is 80 percent of what BaseDialogFragment.l returns, truncated to int. For
                // example, a value of 1080 gives (int)(1080 * 0.8f) = 864.
                final int width = (int)(BaseDialogFragment.l(context) * 0.8f);
                // The binder gets the already resolved title and content strings, not their
                // resource ids.
                final DialogTextBinder dialogTextBinder = new DialogTextBinder(title, content);
                // Only tv_cancel is registered for clicks. Those clicks go to the shared
                // DialogDismissClickListener instance assigned below.
                final int[] ids = { R.id.tv_cancel };
                final DialogDismissClickListener instance = DialogDismissClickListener.INSTANCE;
                final TDialog dialog = new TDialog();
                // All configuration is written straight into the controller's fields, with no
                // builder. Every field the dialog needs has to be set before m() is called at the
                // end of the case.
                final TController controller = dialog.d;
                controller.fragmentManager = supportFragmentManager;
                controller.layoutRes = R.layout.dialog_contract_balance_info;
                // A non-positive width is skipped here. The controller keeps whatever width it
                // already has, which the fallback check below then inspects.
                if (width > 0) {
                    controller.width = width;
                }
                controller.dimAmount = 0.8f;
                // Dim amount, gravity and tag are fixed values shared by all six cases.
                controller.gravity = 17;
                controller.tag = "TDialog";
                controller.ids = ids;
                // Set to false so a touch outside the dialog does not cancel it; tv_cancel is the
                // registered way out.
                controller.isCancelableOutside = false;
                controller.onViewClickListener = instance;
                controller.onBindViewListener = dialogTextBinder;
                // No dismiss callback, animation resource or key listener is used for these
                // dialogs.
                controller.onDismissListener = null;
                controller.dialogAnimationRes = 0;
                controller.onKeyListener = null;
                // Throws IllegalArgumentException, whose message asks for setLayoutRes to be
                // called first, when there is neither a layout id nor a dialog view. The layout id
                // assigned above is meant to satisfy this check.
                if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                    throw new IllegalArgumentException("请先调用setLayoutRes()方法设置弹窗所需的xml布局!");
                }
                // Fallback width: if width and height are both still not positive, width becomes
                // 600. For example, if l returns 0, the 80 percent width is 0, the guard above
                // skips it, and this check sets 600.
                if (controller.width <= 0 && controller.height <= 0) {
                    controller.width = 600;
                }
                // Runs last, after the layout check and the width fallback have settled every
                // controller field.
                dialog.m();
                break;
            }
            // Position margin: uses contract_position_margin_title and
            // contract_position_margin_content, with the same dialog setup as the order margin
            // case.
            case 4: {
                final Context context = ((ContractAssterAdapter)this.adapter).mContext;
                Intrinsics.b(context, "mContext");
                Intrinsics.f(context, "context");
                final String title = context.getString(R.string.contract_position_margin_title);
                Intrinsics.b(title, "context.getString(R.stri…ct_position_margin_title)");
                final String content = context.getString(R.string.contract_position_margin_content);
                Intrinsics.b(content, "context.getString(R.stri…_position_margin_content)");
                final FragmentManager supportFragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();
                // Same 80 percent width rule. A result of 0 or less leaves the width to the 600
                // fallback further down.
                final int width = (int)(BaseDialogFragment.l(context) * 0.8f);
                final DialogTextBinder dialogTextBinder = new DialogTextBinder(title, content);
                final int[] ids = { R.id.tv_cancel };
                final DialogDismissClickListener instance = DialogDismissClickListener.INSTANCE;
                final TDialog dialog = new TDialog();
                final TController controller = dialog.d;
                controller.fragmentManager = supportFragmentManager;
                controller.layoutRes = R.layout.dialog_contract_balance_info;
                if (width > 0) {
                    controller.width = width;
                }
                controller.dimAmount = 0.8f;
                controller.gravity = 17;
                controller.tag = "TDialog";
                controller.ids = ids;
                controller.isCancelableOutside = false;
                controller.onViewClickListener = instance;
                controller.onBindViewListener = dialogTextBinder;
                controller.onDismissListener = null;
                controller.dialogAnimationRes = 0;
                controller.onKeyListener = null;
                if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                    throw new IllegalArgumentException("请先调用setLayoutRes()方法设置弹窗所需的xml布局!");
                }
                if (controller.width <= 0 && controller.height <= 0) {
                    controller.width = 600;
                }
                dialog.m();
                break;
            }
            // Unrealised PnL: uses contract_unrealised_pnl_title and
            // contract_unrealised_pnl_content.
            case 3: {
                final Context context = ((ContractAssterAdapter)this.adapter).mContext;
                Intrinsics.b(context, "mContext");
                Intrinsics.f(context, "context");
                final String title = context.getString(R.string.contract_unrealised_pnl_title);
                Intrinsics.b(title, "context.getString(R.stri…act_unrealised_pnl_title)");
                final String content = context.getString(R.string.contract_unrealised_pnl_content);
                Intrinsics.b(content, "context.getString(R.stri…t_unrealised_pnl_content)");
                final FragmentManager supportFragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();
                final int width = (int)(BaseDialogFragment.l(context) * 0.8f);
                final DialogTextBinder dialogTextBinder = new DialogTextBinder(title, content);
                final int[] ids = { R.id.tv_cancel };
                final DialogDismissClickListener instance = DialogDismissClickListener.INSTANCE;
                final TDialog dialog = new TDialog();
                final TController controller = dialog.d;
                controller.fragmentManager = supportFragmentManager;
                controller.layoutRes = R.layout.dialog_contract_balance_info;
                if (width > 0) {
                    controller.width = width;
                }
                controller.dimAmount = 0.8f;
                controller.gravity = 17;
                controller.tag = "TDialog";
                controller.ids = ids;
                controller.isCancelableOutside = false;
                controller.onViewClickListener = instance;
                controller.onBindViewListener = dialogTextBinder;
                controller.onDismissListener = null;
                controller.dialogAnimationRes = 0;
                controller.onKeyListener = null;
                if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                    throw new IllegalArgumentException("请先调用setLayoutRes()方法设置弹窗所需的xml布局!");
                }
                if (controller.width <= 0 && controller.height <= 0) {
                    controller.width = 600;
                }
                dialog.m();
                break;
            }
            // Available balance: the title reuses withdraw_text_available, the one title here
            // without the contract_ prefix, so editing that string resource also changes this
            // dialog. The body is contract_available_balance_content.
            case 2: {
                final Context context = ((ContractAssterAdapter)this.adapter).mContext;
                Intrinsics.b(context, "mContext");
                Intrinsics.f(context, "context");
                final String title = context.getString(R.string.withdraw_text_available);
                Intrinsics.b(title, "context.getString(R.stri….withdraw_text_available)");
                final String content = context.getString(R.string.contract_available_balance_content);
                Intrinsics.b(content, "context.getString(R.stri…vailable_balance_content)");
                final FragmentManager supportFragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();
                final int width = (int)(BaseDialogFragment.l(context) * 0.8f);
                final DialogTextBinder dialogTextBinder = new DialogTextBinder(title, content);
                final int[] ids = { R.id.tv_cancel };
                final DialogDismissClickListener instance = DialogDismissClickListener.INSTANCE;
                final TDialog dialog = new TDialog();
                final TController controller = dialog.d;
                controller.fragmentManager = supportFragmentManager;
                controller.layoutRes = R.layout.dialog_contract_balance_info;
                if (width > 0) {
                    controller.width = width;
                }
                controller.dimAmount = 0.8f;
                controller.gravity = 17;
                controller.tag = "TDialog";
                controller.ids = ids;
                controller.isCancelableOutside = false;
                controller.onViewClickListener = instance;
                controller.onBindViewListener = dialogTextBinder;
                controller.onDismissListener = null;
                controller.dialogAnimationRes = 0;
                controller.onKeyListener = null;
                if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                    throw new IllegalArgumentException("请先调用setLayoutRes()方法设置弹窗所需的xml布局!");
                }
                if (controller.width <= 0 && controller.height <= 0) {
                    controller.width = 600;
                }
                dialog.m();
                break;
            }
            // Margin balance: uses contract_margin_balance_title and
            // contract_margin_balance_content.
            case 1: {
                final Context context = ((ContractAssterAdapter)this.adapter).mContext;
                Intrinsics.b(context, "mContext");
                Intrinsics.f(context, "context");
                final String title = context.getString(R.string.contract_margin_balance_title);
                Intrinsics.b(title, "context.getString(R.stri…cnt_margin_balance_title)");
                final String content = context.getString(R.string.contract_margin_balance_content);
                Intrinsics.b(content, "context.getString(R.stri…t_margin_balance_content)");
                final FragmentManager supportFragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();
                final int width = (int)(BaseDialogFragment.l(context) * 0.8f);
                final DialogTextBinder dialogTextBinder = new DialogTextBinder(title, content);
                final int[] ids = { R.id.tv_cancel };
                final DialogDismissClickListener instance = DialogDismissClickListener.INSTANCE;
                final TDialog dialog = new TDialog();
                final TController controller = dialog.d;
                controller.fragmentManager = supportFragmentManager;
                controller.layoutRes = R.layout.dialog_contract_balance_info;
                if (width > 0) {
                    controller.width = width;
                }
                controller.dimAmount = 0.8f;
                controller.gravity = 17;
                controller.tag = "TDialog";
                controller.ids = ids;
                controller.isCancelableOutside = false;
                controller.onViewClickListener = instance;
                controller.onBindViewListener = dialogTextBinder;
                controller.onDismissListener = null;
                controller.dialogAnimationRes = 0;
                controller.onKeyListener = null;
                if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                    throw new IllegalArgumentException("请先调用setLayoutRes()方法设置弹窗所需的xml布局!");
                }
                if (controller.width <= 0 && controller.height <= 0) {
                    controller.width = 600;
                }
                dialog.m();
                break;
            }
            // Wallet balance: uses contract_wallet_balance_title and
            // contract_wallet_balance_content.
            case 0: {
                final Context context = ((ContractAssterAdapter)this.adapter).mContext;
                Intrinsics.b(context, "mContext");
                Intrinsics.f(context, "context");
                final String title = context.getString(R.string.contract_wallet_balance_title);
                Intrinsics.b(title, "context.getString(R.stri…act_wallet_balance_title)");
                final String content = context.getString(R.string.contract_wallet_balance_content);
                Intrinsics.b(content, "context.getString(R.stri…t_wallet_balance_content)");
                final FragmentManager supportFragmentManager = ((AppCompatActivity)context).getSupportFragmentManager();
                final int width = (int)(BaseDialogFragment.l(context) * 0.8f);
                final DialogTextBinder dialogTextBinder = new DialogTextBinder(title, content);
                final int[] ids = { R.id.tv_cancel };
                final DialogDismissClickListener instance = DialogDismissClickListener.INSTANCE;
                final TDialog dialog = new TDialog();
                final TController controller = dialog.d;
                controller.fragmentManager = supportFragmentManager;
                controller.layoutRes = R.layout.dialog_contract_balance_info;
                if (width > 0) {
                    controller.width = width;
                }
                controller.dimAmount = 0.8f;
                controller.gravity = 17;
                controller.tag = "TDialog";
                controller.ids = ids;
                controller.isCancelableOutside = false;
                controller.onViewClickListener = instance;
                controller.onBindViewListener = dialogTextBinder;
                controller.onDismissListener = null;
                controller.dialogAnimationRes = 0;
                controller.onKeyListener = null;
                if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                    throw new IllegalArgumentException("请先调用setLayoutRes()方法设置弹窗所需的xml布局!");
                }
                // Same 600 fallback as the other cases, needed whenever the computed width was not
                // positive.
                if (controller.width <= 0 && controller.height <= 0) {
                    controller.width = 600;
                }
                dialog.m();
                break;
            }
        }
    }
}
