/*
 * Persists a fetched RateBean. The whole bean is serialized with Gson and stored under the key
 * rate in the private symbols SharedPreferences, replacing any earlier value; apply writes it
 * asynchronously.
 */
package app.ui.main.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import app.network.gson.BaseObserver;
import com.google.gson.Gson;
import com.garvarex.exchange.bean.coin.RateBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.new_ui.main.RefreshRateService;

public class RateSaveCallback extends BaseObserver {

    public RateSaveCallback(RefreshRateService service) {}

    @Override
    public void onSuccess(Object o) {
        RateBean data = (RateBean) o;
        SharedPreferences sp = MalFinanceApp.appContext.getSharedPreferences("symbols", Context.MODE_PRIVATE);

        // If getRate returns null this call throws, and nothing is saved.
        data.getRate().keySet();
        Gson gson = new Gson();

        String json = gson.toJson(data, RateBean.class);
        sp.edit().putString("rate", json).apply();
    }
}
