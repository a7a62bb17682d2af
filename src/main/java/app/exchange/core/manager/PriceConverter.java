/*
 * Hands the pair and the price string unchanged to CoinRateUtil's shared helper; no conversion or
 * formatting happens here.
 */
package app.exchange.core.manager;

import com.garvarex.exchange.bean.coin.CoinMapBean;

import app.market.coin.CoinRateUtil;

/**
 * A price in the pair's quote coin shown in the user's fiat currency, from the cached rate table
 *.
 */
public final class PriceConverter {

    private PriceConverter() {
    }

    public static String convertPrice(CoinMapBean coinMapBean, String price) {
        return CoinRateUtil.helper.formatCoinRate(coinMapBean, price);
    }
}
