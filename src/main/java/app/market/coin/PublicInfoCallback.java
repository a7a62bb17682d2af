/*
 * Handles the public info response. Each part of PublicInfoBean is passed under its own key to
 * PublicInfoManager.store, either as JSON or as the raw value. The coin list instead goes into
 * SymbolsCache's "symbols" preferences. A null response writes nothing, and error codes go
 * straight to BaseObserver's handling.
 */
package app.market.coin;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garvarex.exchange.bean.AppLanguageBean;
import com.garvarex.exchange.bean.PublicInfoBean;
import com.garvarex.exchange.bean.coin.LogoBean;
import com.garvarex.exchange.bean.coin.PopAdvertBean;
import com.garvarex.exchange.manager.PublicInfoManager;
import com.garvarex.exchange.new_version.bean.NewLogoBean;
import com.garvarex.exchange.new_version.bean.SafeWithdrawBea;
import com.tencent.mmkv.MMKV;

import app.network.gson.BaseObserver;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public final class PublicInfoCallback extends BaseObserver {
	@Override
	public void onSuccess(Object data) {
		PublicInfoBean response = (PublicInfoBean) data;
		if (response != null) {
			// Creates the shared SymbolsCache if none exists yet, so the coin list always has
			// preferences to go into.
			if (SymbolsCache.instance == null) {
				SymbolsCache.instance = new SymbolsCache(null);
			}

			// Maps and lists are serialized against the raw HashMap and ArrayList classes, not a
			// typed form.
			SymbolsCache.instance.prefs.edit().
					putString("coinList", new Gson().toJson(response.getCoinList(), (new HashMap()).getClass())).apply();
			PublicInfoManager.store.h("marketSort", new Gson().toJson(response.getMarketSort(), (new ArrayList()).getClass()));
			PublicInfoManager.store.h("market", new Gson().toJson(response.getMarket(), (new HashMap()).getClass()));
			// An empty kline scale is passed as an empty string instead of JSON;
			// coinsymbol_introduce_names follows the same rule below.
			boolean isSameName = TextUtils.isEmpty(response.getKlineScale().toString());
			if (isSameName) {
				PublicInfoManager.store.h("klineScale", "");
			} else {
				PublicInfoManager.store.h("klineScale", new Gson().toJson(response.getKlineScale(), (new ArrayList()).getClass()));
			}

			PublicInfoManager.store.h("lan", new Gson().toJson(response.getLan(), AppLanguageBean.class));
			PublicInfoManager.store.h("update_safe_withdraw", new Gson().toJson(response.getUpdate_safe_withdraw(), SafeWithdrawBea.class));
			LogoBean res = response.getAppLogo();
			PublicInfoManager.store.h("app_logo_list", new Gson().toJson(res, LogoBean.class));
			PublicInfoManager.store.h("popAdvert", new Gson().toJson(response.getPopAdvertBean(), PopAdvertBean.class));
			PublicInfoManager.store.h("app_logo_list_new", new Gson().toJson(response.getAppNewLogo(), NewLogoBean.class));
			MMKV mmkv = PublicInfoManager.store;
			// The feature switches and URLs from here on are passed as they come, with no JSON
			// encoding.
			mmkv.h("otcOpen", response.getOtcOpen());
			mmkv = PublicInfoManager.store;
			mmkv.h("depositOpen", response.getDepositOpen());
			mmkv = PublicInfoManager.store;
			mmkv.h("contractOpen", response.getContractOpen());
			mmkv = PublicInfoManager.store;
			mmkv.h("optionOpen", response.getOptionOpen());
			mmkv = PublicInfoManager.store;
			mmkv.h("optionOpenLanguage", response.getOptionOpenLanguage());
			mmkv = PublicInfoManager.store;
			mmkv.h("fiatOpen", response.getFiatOpen());
			mmkv = PublicInfoManager.store;
			mmkv.h("fiatOpenLanguage", response.getFiatOpenLanguage());
			mmkv = PublicInfoManager.store;
			mmkv.h("financeOpen", response.getFinanceOpen());
			mmkv = PublicInfoManager.store;
			mmkv.h("financeOpenLanguage", response.getFinanceOpenLanguage());
			mmkv = PublicInfoManager.store;
			mmkv.h("quickOTCOpen", response.getQuickOTCOpen());
			mmkv = PublicInfoManager.store;
			mmkv.h("quickOTCOpenLanguage", response.getQuickOTCOpenLanguage());
			mmkv = PublicInfoManager.store;
			mmkv.h("symbol_profile", response.getSymbol_profile());
			mmkv = PublicInfoManager.store;
			mmkv.h("invitation_center_url", response.getInvitation_center_url());
			mmkv = PublicInfoManager.store;
			mmkv.h("bank_name_equal_auth", response.getBankNameEqualAuth());
			mmkv = PublicInfoManager.store;
			mmkv.h("app_help_center", response.getApp_help_center());
			mmkv = PublicInfoManager.store;
			mmkv.h("otc_default_coin", response.getOtc_default_coin());
			mmkv = PublicInfoManager.store;
			mmkv.h("app_upload_img_type", response.getApp_upload_img_type());
			isSameName = TextUtils.isEmpty(response.getCoinsymbol_introduce_names().toString());
			if (isSameName) {
				PublicInfoManager.store.h("coinsymbol_introduce_names", "");
			} else {
				PublicInfoManager.store.h("coinsymbol_introduce_names", new Gson().toJson(response.getCoinsymbol_introduce_names(), (new ArrayList()).getClass()));
			}

			mmkv = PublicInfoManager.store;
			mmkv.h("sms_safetynet_recaptcha_url", response.getSmsSafetyNetRecaptchaUrl());
			mmkv = PublicInfoManager.store;
			// Only Boolean true counts; false and null both give false.
			mmkv.i("is_enable_sms_safetynet_recaptcha", Intrinsics.areEqual(response.isEnableSMSSafetyNetRecaptcha(), true));
			mmkv = PublicInfoManager.store;

			Integer enableFiatQuickTrade = response.isEnableFiatQuickTrade();
			// A missing value defaults to 1.
			mmkv.g("is_enable_fiat_quick_trade", enableFiatQuickTrade != null ? enableFiatQuickTrade.intValue() : 1);

			PublicInfoManager.store.h("deposit_withdraw_guide_url", response.getTransactionGuideUrl());
		}
	}

	@Override
	public void handleErrorCode(int code, @Nullable String mesg) {
		super.handleErrorCode(code, mesg);
	}
}
