/*
 * Extends ContractApi with one POST that returns the contract list inside HttpResult.
 */
package app.main.core.api.service;

import app.contract.bean.ContractBean;
import app.net.config.ContractApi;
import com.garvarex.exchange.bean.HttpResult;
import java.util.ArrayList;
import p2.a.a.b.n;
import retrofit2.http.Body;
import retrofit2.http.POST;
import t2.e0;

/**
 * Retrofit service of the contract API (base contractUrl); its endpoints are declared in ContractApi, plus the
 * contract list that ContractFactory keeps (no declaration of it is in the tree; its path is the stand-in server's).
 */
public interface ContractApiService extends ContractApi {
    /**
     * The leading slash resolves against the host root and drops any path in contractUrl, so a
     * base ending in /api/ still posts to /public_info.
     */
    @POST("/public_info")
    n<HttpResult<ArrayList<ContractBean>>> getContractList(@Body e0 requestBody);
}
