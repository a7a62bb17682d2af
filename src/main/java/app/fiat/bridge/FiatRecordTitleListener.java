/*
 * Responds to the record screen's title bar: b closes the activity, a does nothing, and c opens
 * the stored support URL in the in-app browser.
 */
package app.fiat.bridge;

import android.app.Activity;

import com.hjq.bar.TitleBar;
import com.garvarex.exchange.R;
import com.garvarex.exchange.fiat.activity.FiatRecordActivity;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;

import org.jetbrains.annotations.Nullable;

import r2.j.b.g;

public final class FiatRecordTitleListener implements e.m.a.e_2 {
    public final FiatRecordActivity activity;

    @Override
    public void b(@Nullable TitleBar titleBar) {
        this.activity.finish();
    }

    @Override
    public void a(@Nullable TitleBar titleBar) {
    }

    @Override
    public void c(@Nullable TitleBar titleBar) {
        // The support URL arrives asynchronously; until a non-empty value has been stored, this
        // action does nothing.
        if (this.activity.title.length() > 0) {
            InnerBrowserActivity.Companion companion = InnerBrowserActivity.Companion;
            Activity context = this.activity;
            // The browser's title is the localized customer string, and its URL is the value held
            // in the activity's title field.
            String title = context.getString(R.string.customer);
            g.b(title, "getString(R.string.customer)");
            companion.start(context, title, this.activity.title);
        }

    }

    public FiatRecordTitleListener(FiatRecordActivity activity) {
        this.activity = activity;
    }
}
