/*
 * Opens the personal info page of the user who posted an OTC advert, using the adapter's context
 * to launch it. The user id is passed as a string. Indexes 0 and 1 take the same path, and any
 * other index throws.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.bean.otc.OTCCommdityBean;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionPersonInfoActivity;
import com.garvarex.exchange.new_version.adapter.NewOTCTradingAdapter;

public final class OtcAdvertUserClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                OTCCommdityBean.AdvertListBean advertBean = (OTCCommdityBean.AdvertListBean) this.advert;
                // A null advert makes the ternary yield a null Integer, and String.valueOf then
                // gives the text "null". Otherwise user id 42, for example, becomes "42".
                NewVersionPersonInfoActivity.launch(((NewOTCTradingAdapter) this.adapter).mContext,
                        String.valueOf(advertBean != null ? Integer.valueOf(advertBean.getUserId()) : null));
                return;
            }
            case 1: {
                OTCCommdityBean.AdvertListBean advertBean = (OTCCommdityBean.AdvertListBean) this.advert;
                NewVersionPersonInfoActivity.launch(((NewOTCTradingAdapter) this.adapter).mContext,
                        String.valueOf(advertBean != null ? Integer.valueOf(advertBean.getUserId()) : null));
                return;
            }
            default:
                throw null;
        }
    }

    public final int caseIndex;
    public final Object adapter;
    public final Object advert;
    /**
     * obj must be a NewOTCTradingAdapter; obj2 is an AdvertListBean or null.
     */
    public OtcAdvertUserClickListener(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.adapter = obj;
        this.advert = obj2;
    }
}
