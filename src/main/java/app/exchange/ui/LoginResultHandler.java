/*
 * Bridge handler that reads a login result sent from the page as JSON. On status "success" it
 * wraps the data string with the activity's eventCode in an EventBusBean, hands the bean to
 * u2.a.a.c.b().g, and closes the activity. On "error" it shows the time_out text through
 * e.l.a.l.j1.
 */
package app.exchange.ui;

import android.content.Context;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.EventBusBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;
import com.smallbuer.jsbridge.core.BridgeHandler;
import com.smallbuer.jsbridge.core.CallBackFunction;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import r2.j.b.g;

public final class LoginResultHandler extends BridgeHandler {
    public final InnerBrowserActivity activity;

    public LoginResultHandler(InnerBrowserActivity innerBrowserActivity) {
        this.activity = innerBrowserActivity;
    }

    @Override
    public void handler(@Nullable Context context, @Nullable String str, @Nullable CallBackFunction callBackFunction) {
        try {
            InnerBrowserActivity.Companion companion = InnerBrowserActivity.companion;
            String tag = InnerBrowserActivity.className;
            // Malformed input makes JSONObject throw, and the exception leaves this method
            // unchecked through sneakyThrow.
            JSONObject jSONObject = new JSONObject(str);
            // optString gives an empty string for a missing status, so neither branch runs and the
            // activity stays open.
            if (g.a("success", jSONObject.optString("status"))) {
                String optString = jSONObject.optString("data");
                g.b(optString, "token");
                EventBusBean eventBusBean = new EventBusBean(this.activity.eventCode, optString);
                u2.a.a.c.b().g(eventBusBean);
                this.activity.finish();
            } else if (g.a("error", jSONObject.optString("status"))) {
                String string = this.activity.getString(R.string.time_out);
                // Uses the application context rather than the activity for this message.
                e.l.a.l.j1(MalFinanceApp.appContext, string);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
