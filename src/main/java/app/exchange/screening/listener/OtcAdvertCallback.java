/*
 * Callback that receives one selected OTC advert list entry, which is declared non-null.
 */
package app.exchange.screening.listener;

import com.garvarex.exchange.bean.otc.OTCCommdityBean;

import org.jetbrains.annotations.NotNull;

public interface OtcAdvertCallback {
    void onAdvertSelected(@NotNull OTCCommdityBean.AdvertListBean advert);
}
