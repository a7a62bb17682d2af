/*
 * A Runnable that copies the measured width of the first sell row's ll_item_layout into the
 * VerticalDepthLayout as its item width.
 */
package app.trade.input;

import android.widget.LinearLayout;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.depth.VerticalDepthLayout;

import r2.j.b.Intrinsics;

/**
 * description： 获取卖单的item宽度
 */
public final class DepthItemWidthRunnable implements Runnable {
    public final VerticalDepthLayout depthLayout;

    public DepthItemWidthRunnable(VerticalDepthLayout depthLayout) {
        this.depthLayout = depthLayout;
    }

    @Override
    public final void run() {
        VerticalDepthLayout depthLayout = this.depthLayout;
        LinearLayout linearLayout = (LinearLayout) depthLayout.sellViewList.get(0).findViewById(R.id.ll_item_layout);
        Intrinsics.b(linearLayout, "sellViewList[0].ll_item_layout");
        // getMeasuredWidth returns 0 until the row has been measured, so this gives a real width
        // only after a layout pass, for example when it is posted to run after layout.
        depthLayout.setItemWidth(linearLayout.getMeasuredWidth());
    }
}
