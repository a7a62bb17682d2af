/*
 * Recolors a list row's price tag view whenever the observed value changes. The color depends only
 * on the price string fixed at construction: that price times 100 is tested for being zero or
 * above, the boolean goes to ColorResolver, and a redraw is posted. A null holder or a missing
 * view is skipped without error.
 */
package app.coin.click;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.garvarex.exchange.R;

import app.leverage.ColorResolver;
import app.common.CommonUtils;

import java.math.BigDecimal;

import r2.j.b.Intrinsics;

/**
 * item 最后的价格背景
 */
public final class PriceTagNullSafeObserver<T> implements Observer<T> {

    public final BaseViewHolder holder;
    public final String price;

    public PriceTagNullSafeObserver(BaseViewHolder holder, String price) {
        this.holder = holder;
        this.price = price;
    }

    @Override public void onChanged(T t) {
        // The cast requires the emitted value to be an Integer or null; the position is not read
        // after this.
        Integer position = (Integer) t;
        if (holder != null) {
            SuperTextView tvBdPrice = holder.getView(R.id.shapeTextView);
            if (tvBdPrice != null) {
                ColorResolver depthColorProvider = ColorResolver.INSTANCE;
                String rose = this.price;
                Intrinsics.f(rose, "rose");
                // Example: "0.0123" becomes "1.2300" before toScaledDecimal, and a price of "0"
                // counts as non-negative because the test is >= 0. A non-numeric price makes the
                // BigDecimal constructor throw NumberFormatException.
                tvBdPrice.j = depthColorProvider.resolveColor(CommonUtils.toScaledDecimal(
                        new BigDecimal(rose).multiply(new BigDecimal("100")).toPlainString(), 2)
                        .compareTo(new BigDecimal("0")) >= 0);
                tvBdPrice.postInvalidate();
            }
        }
    }
}
