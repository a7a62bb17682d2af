/*
 * Click listener that closes the about-us screen by calling finish() on the activity it was given
 * at construction.
 */
package app.otc.callback;

import android.view.View;

import com.garvarex.exchange.otc.activity.OTCAboutUs;

public final class AboutUsCloseClickListener implements View.OnClickListener {
    public final OTCAboutUs aboutUs;

    public AboutUsCloseClickListener(OTCAboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public final void onClick(View view) {
        aboutUs.finish();
    }
}
