/*
 * Handles clicks on the gesture-password guide screen, using a kind fixed at construction. Kind 0
 * opens gesture setup, kind 1 opens the Touch ID/Face ID page and closes the guide, and kind 2
 * only closes the guide. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.garvarex.exchange.ui.new_ui.revision.GuideGesturePwdActivity;
import com.garvarex.exchange.ui.new_ui.revision.TouchIDFaceIDActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GuideGesturePwdClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Context context = ((GuideGesturePwdActivity) this.host).context;
                if (context == null) {
                    // A missing context throws before anything is started or finished, so the
                    // guide stays open.
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // The next page is started before this activity is finished, and true is passed
                // where the fingerprint screen passes false.
                TouchIDFaceIDActivity.start(context, 0, true);
                ((GuideGesturePwdActivity) this.host).finish();
            } else if (i == 2) {
                ((GuideGesturePwdActivity) this.host).finish();
            } else {
                throw null;
            }
        } else {
            // Kind 0 leaves the guide open and hands the host to the static startGestureSetting.
            GuideGesturePwdActivity.startGestureSetting((GuideGesturePwdActivity) this.host);
        }
    }

    public GuideGesturePwdClickListener(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }
}
