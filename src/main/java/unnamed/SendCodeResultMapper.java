/*
 * Maps the HttpResult of a request to updates of a ComGetCodeView, as an apply step whose declared
 * result is an ObservableSource. On success, it starts the view's countdown with the stored
 * context. On failure, it shows the result message and re-enables the button from getBtnSendCode.
 * Indexes 0 and 1 behave the same, and any other index throws.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.garvarex.exchange.bean.HttpResult;
import com.garvarex.exchange.ui.new_ui.ComGetCodeView;

import app.common.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SendCodeResultMapper implements p2.a.a.d.o<HttpResult<String>, io.reactivex.rxjava3.core.ObservableSource<Object>> {
    @Override
    public final io.reactivex.rxjava3.core.ObservableSource<Object> apply(HttpResult<String> result) {
        switch (this.caseIndex) {
            case 0: {
                HttpResult stringHttpResult = (HttpResult) result;
                Intrinsics.b(stringHttpResult, "stringHttpResult");
                if (stringHttpResult.isSuccess()) {
                    ComGetCodeView.Companion companion = ComGetCodeView.Companion;
                    String tag = ComGetCodeView.TAG;
                    String data = (String) stringHttpResult.getData();
                    ComGetCodeView.startCountdown(((ComGetCodeView) this.view), (Context) this.context);
                } else {
                    CommonUtils.showMessage(stringHttpResult.getMsg());
                    // Re-enabling the button on failure lets the user press it again; if the
                    // button is null, the call ends in a thrown NullPointerException.
                    TextView textView = ((ComGetCodeView) this.view).getBtnSendCode();
                    if (textView != null) {
                        textView.setEnabled(true);
                    } else {
                        Intrinsics.l();
                        throw null;
                    }
                }
                return null;
            }
            case 1: {
                HttpResult stringHttpResult = (HttpResult) result;
                Intrinsics.b(stringHttpResult, "stringHttpResult");
                if (stringHttpResult.isSuccess()) {
                    ComGetCodeView.Companion companion = ComGetCodeView.Companion;
                    String tag = ComGetCodeView.TAG;
                    String data = (String) stringHttpResult.getData();
                    ComGetCodeView.startCountdown(((ComGetCodeView) this.view), (Context) this.context);
                } else {
                    CommonUtils.showMessage(stringHttpResult.getMsg());
                    TextView textView = ((ComGetCodeView) this.view).getBtnSendCode();
                    if (textView != null) {
                        textView.setEnabled(true);
                    } else {
                        Intrinsics.l();
                        throw null;
                    }
                }
                return null;
            }
            default:
                throw null;
        }
    }

    public final int caseIndex;

    public final Object view;
    public final Object context;
    /**
     * obj must be the ComGetCodeView that is updated; obj2 must be the Context passed to
     * startCountdown.
     */
    public SendCodeResultMapper(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.view = obj;
        this.context = obj2;
    }
}
