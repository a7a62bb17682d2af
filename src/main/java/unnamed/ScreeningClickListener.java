/*
 * Handles taps in the screening popup. Kinds 0 and 1 set the transaction type to that same number.
 * Kinds 2, 3 and 4 each toggle one section (fait, payment or countries). A toggle flips that
 * section's boolean on the ScreeningPopupWindowView, sets the section's arrow image from the new
 * value, and refills the section's LineAdapter4FundsLayout with the popup's list and the negated
 * flag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.OTCInitInfoBean;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;
import com.garvarex.exchange.widget.LineAdapter4FundsLayout;

import java.util.ArrayList;

public final class ScreeningClickListener
implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a ScreeningPopupWindowView; any other kind than 0 to 4 raises a NullPointerException
     * through throw null.
     */
    public final Object target;

    public ScreeningClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                throw null;
            }
            case 0: {
                ((ScreeningPopupWindowView)this.target).setTransactionType(0);
                return;
            }
            case 1: {
                ((ScreeningPopupWindowView)this.target).setTransactionType(1);
                return;
            }
            case 2: {
                ScreeningPopupWindowView screeningPopupWindowView = (ScreeningPopupWindowView)this.target;
                // The flag is flipped first because updateArrow and setPayCoins both read the new
                // value. Example: getFaitStatus is false and becomes true, so updateArrow gets
                // true and setPayCoins gets false.
                screeningPopupWindowView.setFaitStatus(screeningPopupWindowView.getFaitStatus() == false);
                ScreeningPopupWindowView popupView = (ScreeningPopupWindowView)this.target;
                ImageView imageView = (ImageView)popupView.findCachedView(R.id.iv_change_fiat);
                r2.j.b.g.b(imageView, "iv_change_fiat");
                popupView.updateArrow(imageView, ((ScreeningPopupWindowView)this.target).getFaitStatus());
                LineAdapter4FundsLayout lineAdapter4FundsLayout = (LineAdapter4FundsLayout)((ScreeningPopupWindowView)this.target).findCachedView(R.id.ll_fait_title);
                ArrayList<OTCInitInfoBean.Paycoins> arrayList = ((ScreeningPopupWindowView)this.target).getPayCoinsForTrading();
                ArrayList<OTCInitInfoBean.Paycoins> arrayList2 = arrayList;
                // A null coin list is replaced by an empty one, so setPayCoins always receives a
                // list.
                if (arrayList == null) {
                    arrayList2 = new ArrayList<OTCInitInfoBean.Paycoins>();
                }
                lineAdapter4FundsLayout.setPayCoins(arrayList2, ((ScreeningPopupWindowView)this.target).getFaitStatus() == false);
                return;
            }
            case 3: {
                ScreeningPopupWindowView screeningPopupWindowView = (ScreeningPopupWindowView)this.target;
                // Same toggle pattern, applied to the payment status and its arrow.
                screeningPopupWindowView.setPaymentStatus(screeningPopupWindowView.getPaymentStatus() == false);
                ScreeningPopupWindowView popupView = (ScreeningPopupWindowView)this.target;
                ImageView imageView = (ImageView)popupView.findCachedView(R.id.iv_payment_fiat);
                r2.j.b.g.b(imageView, "iv_payment_fiat");
                popupView.updateArrow(imageView, ((ScreeningPopupWindowView)this.target).getPaymentStatus());
                LineAdapter4FundsLayout lineAdapter4FundsLayout = (LineAdapter4FundsLayout)((ScreeningPopupWindowView)this.target).findCachedView(R.id.ll_payment_title);
                // The payment layout is refilled only when it is found. The flag and the arrow
                // change even when the layout is absent.
                if (lineAdapter4FundsLayout != null) {
                    ArrayList<OTCInitInfoBean.PaymentBean> arrayList = ((ScreeningPopupWindowView)this.target).getPaymentForTrading();
                    ArrayList<OTCInitInfoBean.PaymentBean> arrayList3 = arrayList;
                    if (arrayList == null) {
                        arrayList3 = new ArrayList<OTCInitInfoBean.PaymentBean>();
                    }
                    lineAdapter4FundsLayout.setPayments(arrayList3, ((ScreeningPopupWindowView)this.target).getPaymentStatus() == false);
                    return;
                }
                return;
            }
            // Kind 4 falls out of the switch, so the countries toggle below is its handler.
            case 4: 
        }
        ScreeningPopupWindowView screeningPopupWindowView = (ScreeningPopupWindowView)this.target;
        screeningPopupWindowView.setCountriesStatus(screeningPopupWindowView.getCountriesStatus() == false);
        ScreeningPopupWindowView popupView = (ScreeningPopupWindowView)this.target;
        ImageView imageView = (ImageView)popupView.findCachedView(R.id.iv_choose_countries_fiat);
        r2.j.b.g.b(imageView, "iv_choose_countries_fiat");
        popupView.updateArrow(imageView, ((ScreeningPopupWindowView)this.target).getCountriesStatus());
        LineAdapter4FundsLayout lineAdapter4FundsLayout = (LineAdapter4FundsLayout)((ScreeningPopupWindowView)this.target).findCachedView(R.id.ll_choose_countries_title);
        // As with payment, a missing countries layout skips only the refill, and a null country
        // list becomes an empty one.
        if (lineAdapter4FundsLayout != null) {
            ArrayList<OTCInitInfoBean.CountryNumberInfo> arrayList = ((ScreeningPopupWindowView)this.target).getCountryForTrading();
            ArrayList<OTCInitInfoBean.CountryNumberInfo> arrayList4 = arrayList;
            if (arrayList == null) {
                arrayList4 = new ArrayList<OTCInitInfoBean.CountryNumberInfo>();
            }
            lineAdapter4FundsLayout.setCountries(arrayList4, ((ScreeningPopupWindowView)this.target).getCountriesStatus() == false);
        }
    }
}
