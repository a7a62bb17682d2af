/*
 * Handles a long press on a blacklist row by showing a confirmation dialog. When the user
 * confirms, it sends a removeFriend request for the pressed row's user on the p2.a.a.h.a.b
 * scheduler. The answer is delivered on the main thread to BlackListDeleteObserver, which removes
 * the row.
 */
package app.otc.callback;

import android.content.Context;
import android.view.View;

import app.api.ApiManager;
import app.verify.dialog.ExchangeDialogs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.activity.BlackListActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 拉黑名单列表item长按
 */
public final class BlackListLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

    public final BlackListActivity activity;

    /**
     * Asks for confirmation, then sends removeFriend for the pressed user. Returning true consumes
     * the long press.
     */
    @Override
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ExchangeDialogs.Builder dialogBuilder = ExchangeDialogs.defaultBuilder;
        Context context = activity.context;

        String tip = this.activity.getString(R.string.blacklist_remove_confirm);
        ExchangeDialogs.OnConfirmListener confirmListener = new ExchangeDialogs.OnConfirmListener() {
            @Override
            public void onConfirm() {
                BlackListActivity blackListActivity = activity;
                // The user id and row are read when the user confirms, not when the press
                // happened, so they come from the list as it stands then; position must still be
                // in range.
                String userId = blackListActivity.relationships.get(position).getUserId();
                int index = position;
                // ApiManager is created lazily under double-checked locking, so concurrent callers
                // share one instance.
                if (ApiManager.instance == null) {
                    synchronized (ApiManager.class) {
                        if (ApiManager.instance == null) {
                            ApiManager.instance = new ApiManager(null);
                        }
                    }
                }
                ApiManager apiManager = ApiManager.instance;

                apiManager.removeFriend(userId)
                        .subscribeOn(p2.a.a.h.a.b).observeOn(AndroidSchedulers.mainThread()).subscribe(new BlackListDeleteObserver(blackListActivity, index));
            }
        };
        // Button labels are resolved from the activity's resources each time the dialog opens.
        String confirmText = this.activity.getString(R.string.determine);
        String cancelText = this.activity.getString(R.string.common_action_thinkAgain);
        dialogBuilder.showConfirmDialog(context, tip, confirmListener, "", confirmText, cancelText);
        return true;
    }

    public BlackListLongClickListener(BlackListActivity activity) {
        super();
        this.activity = activity;
    }
}
