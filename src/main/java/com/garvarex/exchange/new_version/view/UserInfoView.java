/*
 * Builds five full-width TextViews in code, stacked in the order the constructor creates them.
 * Each is filled by a setter that the page calls with text it has already formatted. The payment
 * line is the only one whose text is put together here, from the advert's payment list.
 */
package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvarex.exchange.otc.bean.OTCADDetailBean;

import java.util.List;

/**
 * The advert owner's card on the P2P buy and sell pages: nickname, completed orders, credit rate,
 * total traded and the advert's payment methods, one line each.
 */
public class UserInfoView extends LinearLayout {

    private final TextView nick;
    private final TextView transactions;
    private final TextView credit;
    private final TextView turnover;
    private final TextView payments;

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here; defStyleAttr is 0 when it is not given.
     */
    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        nick = line(context);
        transactions = line(context);
        credit = line(context);
        turnover = line(context);
        payments = line(context);
    }

    /**
     * Adds the new line as the last child, so the call order above is the top-to-bottom order on
     * screen.
     */
    private TextView line(Context context) {
        TextView view = new TextView(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setUserNick(String text) {
        nick.setText(text);
    }

    public void setTransactionNumber(String text) {
        transactions.setText(text);
    }

    public void setCreditContent(String text) {
        credit.setText(text);
    }

    public void setCumulativeClinch(String text) {
        turnover.setText(text);
    }

    /** Shows the titles of the payment methods, comma separated. */
    public void setPayments(List<OTCADDetailBean.Payment> list) {
        StringBuilder builder = new StringBuilder();
        // A null or empty list leaves the builder empty, which clears the line.
        if (list != null) {
            for (OTCADDetailBean.Payment payment : list) {
                // A separator goes in only once something is already written, so titles A and B
                // show as "A, B" with no leading comma.
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(payment.getTitle());
            }
        }
        payments.setText(builder);
    }

    public void setPaymentMethods(List<OTCADDetailBean.Payment> list) {
        setPayments(list);
    }
}
