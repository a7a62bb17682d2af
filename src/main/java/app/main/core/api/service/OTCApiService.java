package app.main.core.api.service;

import app.api.service.ApiService;
import app.net.config.OtcApi;

/**
 * Retrofit service of the OTC API (base otcBaseUrl/otcBaseTestUrl); its endpoints are declared in
 * OtcApi, and the contract calls reached through ApiManager.service in ApiService.
 */
public interface OTCApiService extends OtcApi, ApiService {
}
