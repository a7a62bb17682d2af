package app.main.core.api.service;

import com.garvarex.exchange.bean.HttpResult;
import com.garvarex.exchange.bean.fiat.FiatPublicInfoBean;

import org.jetbrains.annotations.NotNull;

import app.net.config.WalletFiatApi;
import p2.a.a.b.n;
import retrofit2.http.Body;
import retrofit2.http.POST;
import t2.e0;

/**
 * Retrofit service of the wallet/fiat API (base fiatBaseUrl/fiatBaseTestUrl). WalletFiatApi
 * declares the endpoints; this adds the name FiatSwapFragment uses for fiat/basic-info.
 */
public interface FiatApiService extends WalletFiatApi {

    /** Fiat and crypto currencies with balances and rates (same endpoint as getFiatBasicInfo). */
    @POST("fiat/basic-info")
    @NotNull
    n<HttpResult<FiatPublicInfoBean>> getFiatPublicInfo(@Body @NotNull e0 requestBody);
}
