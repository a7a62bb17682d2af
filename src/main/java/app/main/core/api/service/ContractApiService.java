package app.main.core.api.service;

import app.net.config.ContractApi;

/** Retrofit service of the contract API (base contractUrl); its endpoints are declared in ContractApi. */
public interface ContractApiService extends ContractApi {
}
