/*
 * Callback that receives one selected ad list entry, declared non-null.
 */
package app.exchange.screening.listener;

import com.garvarex.exchange.bean.PersonAdsBean;

import org.jetbrains.annotations.NotNull;

public interface PersonAdsCallback {
    void onAdSelected(@NotNull PersonAdsBean.AdList ad);
}
