/*
 * Handles the server answer to a leverage change request from LeverageSelector. The listener,
 * chosen level and context are fixed at construction. On success the listener gets the
 * confirmation text before the new level. Errors go to the asking screen as a snackbar, or as a
 * toast when there is no activity window.
 */
package app.leverage;

import android.app.Activity;
import android.content.Context;

import com.garvarex.exchange.R;

import org.jetbrains.annotations.Nullable;

import app.common.CommonUtils;
import app.network.gson.BaseObserver;

/**
 * Answer to a leverage change (LeverageSelector): on success the listener gets the confirmation
 * text and then the new level; a failure is shown on the screen that asked.
 */
public final class ChangeLeverageObserver extends BaseObserver<Object> {
    public final LeverageSelector.Listener listener;
    public final String level;
    public final Context context;

    public ChangeLeverageObserver(LeverageSelector.Listener listener, String level, Context context) {
        this.listener = listener;
        this.level = level;
        this.context = context;
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        listener.onLevelChanged(context.getString(R.string.set_success));
        listener.onLevelSelected(level);
    }

    /** Server refusals and stream errors both arrive here with their message. */
    @Override
    public void showErrorMessage(@Nullable String msg) {
        super.showErrorMessage(msg);
        // A null message still reaches the superclass but shows nothing here.
        if (msg == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            SnackbarHelper.showSnackbar(((Activity) context).getWindow().getDecorView(), msg, true);
        } else {
            CommonUtils.showToast(context, msg);
        }
    }
}
