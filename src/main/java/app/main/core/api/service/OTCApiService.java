package app.main.core.api.service;

import app.net.config.OtcApi;

/** Retrofit service of the OTC API (base otcBaseUrl/otcBaseTestUrl); its endpoints are declared in OtcApi. */
public interface OTCApiService extends OtcApi {
}
