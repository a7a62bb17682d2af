package app.main.core.api.service;

import app.net.config.MainApi;

/** Retrofit service of the main API (base baseUrl/baseTestUrl); its endpoints are declared in MainApi. */
public interface AppApiService extends MainApi {
}
