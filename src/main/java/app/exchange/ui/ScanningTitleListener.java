/*
 * Title bar listener for the scanning screen: b finishes ScanningActivity, and a and c pass this
 * listener and the bar to e.m.a.d.
 */
package app.exchange.ui;

import com.hjq.bar.TitleBar;
import com.garvarex.exchange.ui.activity.ScanningActivity;

import org.jetbrains.annotations.Nullable;

public final class ScanningTitleListener implements e.m.a.e_2 {
    public final ScanningActivity activity;

    @Override
    public void b(@Nullable TitleBar titleBar) {
        // The nullable title bar argument is ignored; any call closes the scanner screen.
        this.activity.finish();
    }

    @Override
    public void c(TitleBar titleBar) {
        e.m.a.d.a(this, titleBar);
    }

    @Override
    public void a(TitleBar titleBar) {
        e.m.a.d.b(this, titleBar);
    }

    public ScanningTitleListener(ScanningActivity scanningActivity) {
        this.activity = scanningActivity;
    }
}
