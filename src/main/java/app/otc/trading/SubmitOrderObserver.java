/*
 * Handles the create-order response for the OTC sell screen. Both paths first dismiss the progress
 * dialog. An error shows a two-button dialog with the server message and a no-op confirm. A
 * success with a sequence opens the new sell order and closes this screen.
 */
package app.otc.trading;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCSellActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionSellOrderActivity;

import app.network.gson.BaseObserver;
import app.verify.dialog.ExchangeDialogs;

import org.jetbrains.annotations.Nullable;

/**
 * 提交OTC交易观察者
 */
public final class SubmitOrderObserver
        extends BaseObserver<JsonObject> {
  public final NewVersionOTCSellActivity activity;

  @Override
  public void handleErrorCode(int errorCode, @Nullable String msg) {
    super.handleErrorCode(errorCode, msg);
    activity.dismissProgressDialog();
    ExchangeDialogs.Companion
            .showTwoButtonDialog(this.activity, msg == null ? "" : msg,
                    new SubmitErrorDialogCallback(), "", activity.getString(
                            R.string.alert_common_iknow));
  }

  @Override
  public void onSuccess(@Nullable JsonObject t) {
    activity.dismissProgressDialog();
    // A null body or one without "sequence" leaves this screen open.
    // With one, the sell order screen opens and this one finishes.
    Boolean tOnSub = t == null ? null : t.has("sequence");
    // Null only when the body is null; a body without "sequence" gives false and falls through
    // with no action.
    if (tOnSub == null) {
      return;
    }
    if (tOnSub) {
      JsonElement jsonElement = t.get("sequence");
      // The sequence value is read as a string and passed on as the order id.
      String orderId = jsonElement.getAsString();
      NewVersionSellOrderActivity.launch(activity, orderId);
      activity.finish();
    }
  }

  public SubmitOrderObserver(NewVersionOTCSellActivity activity) {
    this.activity = activity;
  }
}
