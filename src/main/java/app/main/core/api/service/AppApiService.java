/*
 * Combines the MainApi and OtcService endpoint declarations into one Retrofit interface. It adds
 * two default methods that Retrofit runs as plain code instead of building requests from
 * annotations.
 */
package app.main.core.api.service;

import com.garvarex.exchange.bean.HttpResult;
import com.garvarex.exchange.bean.UserInfo4OTC;
import com.garvarex.exchange.bean.fund.TransactionsRecordBean;

import app.api.ApiManager;
import app.net.config.MainApi;
import base.app.core.network.api.OtcService;
import p2.a.a.b.n;
import t2.e0;

/** Retrofit service of the main API (base baseUrl/baseTestUrl); its endpoints are declared in MainApi and OtcService. */
public interface AppApiService extends MainApi, OtcService {

    /** otc/person_home_page lives on the OTC API: a screen calling it here is routed to the OTC service. */
    default n<HttpResult<UserInfo4OTC>> getPersonHomePageDetail(e0 requestBody) {
        // Goes through the singleton's otcApi, so the request uses that service's base URL, not
        // this one's.
        return ApiManager.getInstance().otcApi.getPersonHomePageDetail(requestBody);
    }

    /** listTransactions (records/transactions/all) under the name the record screen calls. */
    default n<HttpResult<TransactionsRecordBean>> listRecords(e0 requestBody) {
        return listTransactions(requestBody);
    }
}
