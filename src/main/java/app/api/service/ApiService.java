package app.api.service;

import com.garvarex.exchange.bean.HttpResult;

import org.jetbrains.annotations.NotNull;

import p2.a.a.b.n;

import retrofit2.http.Body;
import retrofit2.http.POST;

import t2.e0;

/**
 * The calls the contract screens make through ApiManager.service (the OTC Retrofit service, which
 * extends this). The path starts at the host root, the contract API's change_level
 * (ContractApi.changeLevel); the OTC and contract base URLs name the same host.
 */
public interface ApiService {
    /** Sets the leverage of a contract: contractId, leverageLevel. */
    @POST("/change_level")
    @NotNull
    n<HttpResult<Object>> changeLeverageLevel(@Body @NotNull e0 requestBody);
}
