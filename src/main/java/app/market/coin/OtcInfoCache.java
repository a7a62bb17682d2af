/*
 * Caches the exchange's public OTC info as JSON in the "OTCsymbols" SharedPreferences and serves
 * parts of it. Constructing an instance opens those preferences and at once starts
 * fetchPublicInfo, whose success handler overwrites the public_otc_info entry. Every getter
 * reparses that entry on each call. Until a response has been stored, the getters return empty
 * lists and the default paycoin "USD".
 */
package app.market.coin;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garvarex.exchange.bean.OTCInitInfoBean;
import com.garvarex.exchange.new_version.MalFinanceApp;

import app.api.ApiManager;
import app.api.SignatureUtil;
import app.network.gson.BaseObserver;

import java.util.ArrayList;
import java.util.TreeMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class OtcInfoCache {
	public static OtcInfoCache instance;
	@NotNull
	public SharedPreferences prefs;

	@NotNull
	public final ArrayList<OTCInitInfoBean.PaymentBean> getPayments2() {
		String prefsstrjson =  this.prefs.getString("public_otc_info", "");
		return TextUtils.isEmpty(prefsstrjson) ? (ArrayList) (new ArrayList()) : ((OTCInitInfoBean)((new Gson()).fromJson(prefsstrjson, OTCInitInfoBean.class))).getPayments();
	}

	@NotNull
	public final ArrayList<OTCInitInfoBean.CountryNumberInfo> getCountries() {
		String prefsstrjson =  this.prefs.getString("public_otc_info", "");
		return TextUtils.isEmpty(prefsstrjson) ? (ArrayList) (new ArrayList()) : ((OTCInitInfoBean)((new Gson()).fromJson(prefsstrjson, OTCInitInfoBean.class))).getCountryNumberInfo();
	}

	@NotNull
	public final ArrayList<OTCInitInfoBean.ThirdPartyPayment> getThirdPartyPayments2() {
		String prefsstrjson =  this.prefs.getString("public_otc_info", "");
		return TextUtils.isEmpty(prefsstrjson) ? (ArrayList) (new ArrayList()) : ((OTCInitInfoBean)((new Gson()).fromJson(prefsstrjson, OTCInitInfoBean.class))).getThirdPartyPayments();
	}

	/** Same as getThirdPartyPayments2 (the name EditPaymentThirdPartyListener uses). */
	@NotNull
	public final ArrayList<OTCInitInfoBean.ThirdPartyPayment> getThirdPartyPayments() {
		return getThirdPartyPayments2();
	}

	@NotNull
	public final ArrayList<OTCInitInfoBean.Paycoins> getPaycoins2() {
		String prefsstrjson =  this.prefs.getString("public_otc_info", "");
		return TextUtils.isEmpty(prefsstrjson) ? (ArrayList) (new ArrayList()) :  ((OTCInitInfoBean)((new Gson()).fromJson(prefsstrjson, OTCInitInfoBean.class))).getPaycoins();
	}

	@NotNull
	public final String getDefaultPaycoin() {
		String prefsstrjson =  this.prefs.getString("public_otc_info", "");
		return TextUtils.isEmpty(prefsstrjson) ? "USD" : ((OTCInitInfoBean)((new Gson()).fromJson(prefsstrjson, OTCInitInfoBean.class))).getOtcDefaultPaycoin();
	}

	// Loads the public OTC info from the server and caches it as JSON.
	public final void fetchPublicInfo() {
		// Creates the shared ApiManager under a lock if nothing has done so yet; the second null
		// check stops two threads from each creating one.
		if (ApiManager.instance == null) {
			synchronized(ApiManager.class) {
				if (ApiManager.instance == null) {
					ApiManager.instance = new ApiManager(null);
				}
			}
		}

		ApiManager api = ApiManager.instance;
		// The params map is signed in place and only then turned into the request body, so sign
		// must run before toRequestBody.
		TreeMap<String, String> params = api.buildParams(false);

		SignatureUtil.sign(params);
		api.otcApi.getOtcPublicInfo(api.toRequestBody(params)).
				subscribeOn(p2.a.a.h.a.b).
				subscribe(new BaseObserver() {
			@Override
			public void onSuccess(Object data) {
				// Only a successful response is written, and it replaces the cached JSON as a
				// whole.
				OtcInfoCache.this.prefs.edit().putString("public_otc_info", (new Gson()).toJson((OTCInitInfoBean)data, OTCInitInfoBean.class)).apply();
			}
		});
	}

	// The constructor Kotlin callers use (MalFinanceApp creates the shared instance with it).
	public OtcInfoCache() {
		this((DefaultConstructorMarker) null);
	}

	public OtcInfoCache(DefaultConstructorMarker marker) {
		// prefs must be set before fetchPublicInfo runs, because its success handler writes
		// through this.prefs; mode 0 is MODE_PRIVATE.
		SharedPreferences preferences = MalFinanceApp.getAppContext().getSharedPreferences("OTCsymbols", 0);
		this.prefs = preferences;
		this.fetchPublicInfo();
	}

}
