/*
 * Reads the measured width of the first sell row's item layout and stores it as the depth
 * fragment's depthScale. It is meant to run after layout, because a view reports a measured width
 * of 0 before it has been measured, and sellViews must hold at least one view.
 */
package app.trade.listener;

import android.widget.LinearLayout;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.DepthFragment;

public final class MeasureSellWidthTask implements Runnable {
    /**
     * 获取卖盘条目的宽
     */
    @Override
    public void run() {
        LinearLayout llItemLayout = null;
        llItemLayout = this.fragment.sellViews.get(0).findViewById(R.id.ll_item_layout);

        r2.j.b.g.b(llItemLayout, "sellViewList[0].ll_item_layout");
        this.fragment.depthScale = llItemLayout.getMeasuredWidth();
        String tag = this.fragment.tag;

    }

    public final DepthFragment fragment;
    
    public MeasureSellWidthTask(DepthFragment fragment) {
        this.fragment = fragment;
    }
}
