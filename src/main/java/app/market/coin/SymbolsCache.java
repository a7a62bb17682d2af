/*
 * Keeps trading state in the "symbols" SharedPreferences: the last trade symbol and side, and the
 * account's fund coins as AccountInfo JSON, which getFundCoinInfo reads back. One shared instance
 * is created on first use, either by getInstance or by PublicInfoCallback. The hide-small-assets
 * flag goes to a separate MMKV store instead.
 */
package app.market.coin;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garvarex.exchange.bean.fund.AccountInfo;
import com.garvarex.exchange.bean.fund.FundCoinInfoBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.tencent.mmkv.MMKV;

import app.util.MmkvStore;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SymbolsCache {
	public static SymbolsCache instance;
	@NotNull
	public SharedPreferences prefs;
	@NotNull
	public final ArrayList<String> symbols;

	/** The shared cache, created on first use. */
	public static synchronized SymbolsCache getInstance() {
		if (instance == null) {
			instance = new SymbolsCache();
		}
		return instance;
	}

	public static void setInstance(SymbolsCache cache) {
		instance = cache;
	}

	/** The "symbols" preferences (Kotlin reads them as sharedPreferences). */
	@NotNull
	public final SharedPreferences getSharedPreferences() {
		return prefs;
	}

	/** The same preferences, under the name the asset list reads (preferences). */
	@NotNull
	public final SharedPreferences getPreferences() {
		return prefs;
	}

	@NotNull
	public final FundCoinInfoBean getFundCoinInfo(@NotNull String coinName) {
		// Needs saveAccountInfo to have stored an AccountInfo containing coinName; a coin missing
		// from getAllCoinMap makes throw null raise a NullPointerException.
		String json = this.prefs.getString("fund_coins", "");
		AccountInfo accountInfo = (AccountInfo)(new Gson()).fromJson(json, AccountInfo.class);
		Object coinInfo = accountInfo.getAllCoinMap().get(coinName);
		if (coinInfo == null) {
			throw null;
		} else {
			return (FundCoinInfoBean)coinInfo;
		}
	}

	// Opens the shared MMKV store on first use, then saves the flag.
	public final void setHideLittleAssets(boolean isHideLittleAssets) {
		if (MmkvStore.instance == null) {
			if (MMKV.e_3 == null) {
				throw new IllegalStateException("You should Call MMKV.initialize() first.");
			}
			MmkvStore.instance = MMKV.a(MMKV.getMMKVWithID("com.garvarex.exchange_mmkv", 2, null, null),
					"com.garvarex.exchange_mmkv", 2);
		}
		// The flag goes to the MMKV store, not to the "symbols" preferences.
		MmkvStore.instance.i("hide_little_assets", isHideLittleAssets);
	}

	public final void saveTradeSymbol(@NotNull String symbol, int buyOrSell) {
		// Both values go through one editor, so they are applied together.
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("trade_symbol", symbol);
		editor.putInt("buy_or_sell", buyOrSell);
		editor.apply();
	}

	public final void saveAccountInfo(@NotNull AccountInfo info) {
		this.prefs.edit().putString("fund_coins", (new Gson()).toJson(info, AccountInfo.class)).apply();
	}

	// The constructor Kotlin callers use (MalFinanceApp creates the shared instance with it).
	public SymbolsCache() {
		this((DefaultConstructorMarker) null);
	}

	public SymbolsCache(DefaultConstructorMarker marker) {
		// Mode 0 is MODE_PRIVATE.
		SharedPreferences preferences = MalFinanceApp.getAppContext().getSharedPreferences("symbols", 0);
		this.prefs = preferences;
		this.symbols = new ArrayList<>();
	}


}
