/*
 * Shows a top snackbar on a given view with an error or success background, a status-bar-aware
 * height and a centred, multi-line white message. The instance overload converts its text and
 * calls the static String version. The static version does nothing for a null view, and prints and
 * swallows any exception raised while building or showing the snackbar.
 */
package app.leverage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.androidadvance.topsnackbar.TSnackbar;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;

import org.jetbrains.annotations.Nullable;

public final class SnackbarHelper {
    public static final SnackbarHelper instance = new SnackbarHelper();
    /**
     * Refers to the same object as instance.
     */
    public static final SnackbarHelper INSTANCE = instance;

    public static SnackbarHelper getInstance() { return instance; }

    /** The same, for Kotlin callers that go through the instance (Kotlin can't reach a static that way). */
    public final void showSnackbar(@Nullable View view, @Nullable CharSequence text, boolean isError) {
        // A String argument resolves to the static overload, not back to this method, so the call
        // does not recurse.
        showSnackbar(view, text == null ? null : text.toString(), isError);
    }

    public static void showSnackbar(@Nullable View view, @Nullable String text, boolean isError) {
        if (view != null) {
            try {
                // A null message is shown as empty text.
                TSnackbar snackbar = TSnackbar.make(view, text == null ? "" : text, -1);
                View snackBarView = snackbar.c;
                // 64dp plus the status bar height, with the status bar as top padding
                snackBarView.setLayoutParams(new ViewGroup.LayoutParams(-1, e.g.a.a.d.b(64.0F) + m2.a.a.a.g.f.p()));
                snackBarView.setPadding(snackBarView.getPaddingLeft(), m2.a.a.a.g.f.p(), snackBarView.getPaddingRight(), snackBarView.getPaddingBottom());
                int colorRes = isError ? R.color.snackbar_error_bg : R.color.snackbar_success_bg;
                snackBarView.setBackgroundColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), colorRes));
                View textView = snackBarView.findViewById(R.id.snackbar_text);
                // The cast assumes the snackbar_text view is a TextView; a failed cast is caught
                // below along with any other exception.
                TextView textView1 = (TextView)textView;
                // The message area is at least three lines tall, and wrapping is allowed.
                textView1.setMinLines(3);
                textView1.setSingleLine(false);
                // Colour -1 is opaque white, and gravity 17 is Gravity.CENTER.
                textView1.setTextColor(-1);
                textView1.setGravity(17);
                textView1.setTextSize(14.0F);
                snackbar.e();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
