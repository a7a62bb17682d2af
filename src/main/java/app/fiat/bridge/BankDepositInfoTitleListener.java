/*
 * Responds to the title bar of the bank deposit info submit screen: b closes that activity, while
 * a and c pass the bar, together with this listener, to static helpers.
 */
package app.fiat.bridge;

import com.hjq.bar.TitleBar;
import com.garvarex.exchange.fiat.activity.BankDepositInfoSubmitActivity;

import org.jetbrains.annotations.Nullable;

public final class BankDepositInfoTitleListener implements e.m.a.e_2 {
    public final BankDepositInfoSubmitActivity activity;

    /**
     * Finishing here drops the form; the bar argument is never read, so a null bar is accepted.
     */
    @Override
    public void b(@Nullable TitleBar titleBar) {
        this.activity.finish();
    }

    @Override
    public void a(TitleBar titleBar) {
        e.m.a.d.b(this, titleBar);
    }

    @Override
    public void c(TitleBar titleBar) {
        e.m.a.d.a(this, titleBar);
    }

    public BankDepositInfoTitleListener(BankDepositInfoSubmitActivity activity) {
        this.activity = activity;
    }
}
