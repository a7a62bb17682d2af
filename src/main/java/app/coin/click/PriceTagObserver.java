/*
 * Sets the price tag color of a list row from the sign of the price string given at construction,
 * each time the observed value changes. Unlike PriceTagNullSafeObserver, the holder is
 * dereferenced without a check, so it must be non-null.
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
public final class PriceTagObserver<T> implements Observer<T> {

    public final BaseViewHolder holder;
    public final String price;

    public PriceTagObserver(BaseViewHolder holder, String price) {
        this.holder = holder;
        this.price = price;
    }

    @Override public void onChanged(T t) {
        Integer position = (Integer) t;
        SuperTextView tvBdPrice = holder.getView(R.id.shapeTextView);
        if (tvBdPrice != null) {
            ColorResolver depthColorProvider = ColorResolver.INSTANCE;
            String rose = this.price;
            Intrinsics.f(rose, "rose");
            // Example: "-0.05" becomes "-5.00", which compares below zero, so resolveColor
            // receives false.
            tvBdPrice.j = depthColorProvider.resolveColor(CommonUtils.toScaledDecimal(
                    new BigDecimal(rose).multiply(new BigDecimal("100")).toPlainString(), 2)
                    .compareTo(new BigDecimal("0")) >= 0);
            // Assigning the field does not redraw by itself. postInvalidate queues a redraw and
            // may be called from any thread.
            tvBdPrice.postInvalidate();
        }
    }
}
