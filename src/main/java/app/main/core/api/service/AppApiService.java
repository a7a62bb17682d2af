package app.main.core.api.service;

import app.net.config.MainApi;
import base.app.core.network.api.OtcService;

/** Retrofit service of the main API (base baseUrl/baseTestUrl); its endpoints are declared in MainApi and OtcService. */
public interface AppApiService extends MainApi, OtcService {
}
