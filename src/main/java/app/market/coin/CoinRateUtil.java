/*
 * Converts coin amounts and prices into the user's fiat currency, and formats price-change
 * percentages for TextViews. Every lookup goes through Helper.getCurrentRates. It parses the
 * rates_json string from MMKV into a table keyed by locale tag, then picks the inner map for the
 * current language. That map holds a rate per coin name plus lang_coin, lang_logo and
 * coin_precision. The outer static methods forward to the single shared Helper, which keeps no
 * state, so each call sees whatever rates_json holds at that moment; a missing table or key falls
 * back to USD, "$", rate 0.0 and precision 2 (1 in getCoinPrecision).
 */
package app.market.coin;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvarex.exchange.bean.coin.CoinMapBean;
import com.garvarex.exchange.bean.coin.RateBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.tencent.mmkv.MMKV;

import app.common.CommonUtils;
import app.util.AppLanguageUtils;
import app.util2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.math.BigDecimal;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoinRateUtil {
	/**
	 * One shared, stateless instance; the outer static methods and Kotlin callers both go through
	 * it.
	 */
	public static final CoinRateUtil.Helper helper = new CoinRateUtil.Helper(null);

	/** text in coinName shown in the user's fiat currency, symbol first. */
	@NotNull
	public static String formatConvertedAmount(@NotNull String coinName, @Nullable String text) {
		// Passes flags 4, which forces isLeft to true, so the result is the symbol-first form
		// built by the five-argument overload.
		return Helper.formatConvertedAmount(helper, coinName, text, true, 4);
	}

	public static void setRiseRateText(@Nullable TextView textPrice, @NotNull String rose) {
		helper.setRiseRateText(textPrice, rose);
	}

	/** The fiat currency code of the user's language ("USD" without a rate table). */
	@NotNull
	public static String getLangCoin() {
		return helper.getLangCoin();
	}

	/** The same fiat currency code, as the order screens name it. */
	@NotNull
	public static String currencyUnit() {
		return helper.getLangCoin();
	}

	public static final class Helper {
		public Helper(DefaultConstructorMarker marker) {
			super();
		}

		@Nullable
		public final TreeMap<String, TreeMap<String, String>> getRateTable() {
			// Every call reparses the JSON with a new Gson, which is why convertAmount and
			// formatConvertedAmount fetch the map once and read all their keys from it. An empty
			// or null rates_json gives null, which every caller treats as "use the defaults".
			String ratejson = MMKV.f().d("rates_json");
			return TextUtils.isEmpty(ratejson)? (TreeMap)null : (new Gson()).fromJson(ratejson, RateBean.class).getRate();
		}

		// Rates for the current locale; Arabic always uses the ar_SA table.
		@Nullable
		public final TreeMap<String, String> getCurrentRates() {
			TreeMap rateTable = this.getRateTable();
			// Gives null when there is no rate table or no entry for the chosen tag; callers then
			// keep their defaults.
			return rateTable != null? (TreeMap)rateTable.get(AppLanguageUtils.isArabic(MalFinanceApp.getAppContext())? "ar_SA" : AppLanguageUtils.getLocaleTag(MalFinanceApp.getAppContext())) : (TreeMap)null;
		}

		@NotNull
		public final String getLangCoin() {
			TreeMap<String, String> rates = this.getCurrentRates();
			boolean hasCoin = rates != null ?
					rates.containsKey("lang_coin") : false;

			// Stays "USD" when the table, the key or its value is missing.
			String coin = "USD";
			if (hasCoin && rates != null) {
				String due = (String) rates.get("lang_coin");
				if (due != null) {
					coin = due;
				}
			}
			return coin;
		}

		@NotNull
		public final String getLangLogo() {
			TreeMap<String, String> rates = this.getCurrentRates();
			boolean hasLogo = rates != null ?
					rates.containsKey("lang_logo") : false;

			// Stays "$" when the table, the key or its value is missing.
			String logo = "$";
			if (hasLogo && rates != null) {
				String logodue = (String) rates.get("lang_logo");
				if (logodue != null) {
					logo = logodue;
				}
			}
			return logo;
		}

		/** The fiat amounts' precision (coin_precision), as the OTC order screens name it. */
		@NotNull
		public final String getCashPrecision() {
			// Inherits getCoinPrecision's fallbacks ("1" or "4"), not the "2" that the conversion
			// methods fall back to.
			return getCoinPrecision();
		}

		/** Same as convertAmount: {amount in the user's fiat currency, that currency}. */
		@NotNull
		public final String[] convertValue(@NotNull String coinName, @Nullable String text) {
			return convertAmount(coinName, text);
		}

		/**
		 * price multiplied by a fiat rate (CoinConfig.getRate), shown as formatConvertedAmount
		 * shows it: "≈ ", the currency symbol, the amount at the fiat precision.
		 */
		@NotNull
		public final String convertPrice(@Nullable String rate, @Nullable String price) {
			TreeMap<String, String> rates = this.getCurrentRates();
			// Precision falls back to "2" and the symbol to "$" when the table or the key is
			// absent.
			String precision = rates != null && rates.get("coin_precision") != null ? rates.get("coin_precision") : "2";
			String logo = rates != null && rates.get("lang_logo") != null ? rates.get("lang_logo") : "$";
			// An empty price or the placeholder "--" gives "≈ " plus the symbol plus "--" without
			// touching the rate.
			if (TextUtils.isEmpty(price) || "--".equals(price)) {
				return AppUtils.concatThreeStrings("≈ ", logo, "--");
			}
			// An empty rate is replaced by "0" before the multiplication.
			String total = CommonUtils.mul(price, TextUtils.isEmpty(rate) ? "0" : rate).toString();
			// Integer.parseInt throws NumberFormatException if coin_precision is not a whole
			// number; the scaled total then goes through stripZeros.
			String amount = CommonUtils.stripZeros(CommonUtils.setScale(total, Integer.parseInt(precision)).toString());
			return AppUtils.concatThreeStrings("≈ ", logo, amount);
		}

		/** A price of the pair converted to the user's fiat currency (formatCoinRate). */
		@NotNull
		public final String formatConvertPrice(@NotNull CoinMapBean coinMapBean, @NotNull String price) {
			return formatCoinRate(coinMapBean, price);
		}

		/**
		 * The instance form Kotlin callers use on helper (the static form below takes Strings; a
		 * CharSequence keeps the two apart).
		 */
		@NotNull
		public final String formatConvertedAmount(@NotNull String coinName, @Nullable CharSequence text) {
			// A null CharSequence becomes a null String, which the overload shows as "≈ " plus the
			// symbol plus "--".
			return formatConvertedAmount(this, coinName, text == null ? null : text.toString(), true, 4);
		}

		// "1" when the key is missing, "4" when it is present without a value.
		@NotNull
		public final String getCoinPrecision() {
			TreeMap<String, String> rates = this.getCurrentRates();
			boolean coinPrec = rates != null ?
					rates.containsKey("coin_precision") : false;
			String precision;
			if (coinPrec) {
				if (rates != null) {
					precision = (String) rates.get("coin_precision");
					if (precision != null) {
						return precision;
					}
				}
				precision = "4";
			} else {
				precision = "1";
			}
			return precision;
		}

		public final void setRiseRateText(@Nullable TextView textPrice, @NotNull String rose) {
			CharSequence mul = null;
			// rose is a fraction, not a percentage: "0.0123" becomes 1.2300 after multiplying by
			// 100. A non-numeric string makes the BigDecimal constructor throw
			// NumberFormatException, even when textPrice is null.
			BigDecimal roseValue = new BigDecimal(rose);
			BigDecimal muld = roseValue.multiply(new BigDecimal("100"));
			// The sign is tested on the value roundTo returns, so a change that roundTo turns into
			// zero is shown with no sign.
			muld = CommonUtils.roundTo( muld.toPlainString(), 2);
			int sign;
			// Negative values already carry their "-" from toPlainString; only positive ones get
			// an explicit "+", so 1.23 shows as "+1.23%".
			if ((sign = muld.compareTo(new BigDecimal("0"))) == -1) {
				if (textPrice != null) {
					textPrice.setText(muld.toPlainString() + "%");
				}
			} else if (sign == 0) {
				if (textPrice != null) {
					textPrice.setText((String) muld.toPlainString() + "%");
				}
			} else if (sign == 1 && textPrice != null) {
				mul = new StringBuilder().append('+').
						append(muld.toPlainString()).append('%');

				textPrice.setText((CharSequence) mul.toString());
			}

		}

		@NotNull
		public final String formatCoinRate(@NotNull CoinMapBean coinMapBean, @NotNull String param) {
			// The pair name must contain "/". The part after the first slash is the quote coin
			// whose rate is used, so "BTC/USDT" gives "USDT"; a name without "/" makes get(1)
			// throw. With isLeft false and flags 4 clear, the currency code follows the amount.
			return formatConvertedAmount(this,
					(String)((new Regex("/")).split(coinMapBean.getName(), 0).get(1)),
					param, false,4);
		}

		@NotNull
		public final String[] convertAmount(@NotNull String coinName, @Nullable String text) {
			// Reads the locale's map once and resolves the precision ("2"), the coin's rate
			// ("0.0") and the currency code ("USD") from it, keeping each default when the key or
			// value is missing.
			TreeMap<String, String> getall = this.getCurrentRates();

			boolean coinPrecision = getall != null ?
					getall.containsKey("coin_precision") : false;
			String precisionDue = "2";
			if (coinPrecision && getall != null) {
				String precisionnew = (String) getall.get("coin_precision");
				if (precisionnew != null) {
					precisionDue = precisionnew;
				}
			}

			boolean hasRate = getall != null? getall.containsKey(coinName) : false;
			String rate = "0.0";
			if (hasRate && getall != null) {
				String newtotal = (String) getall.get(coinName);
				if (newtotal != null) {
					rate = newtotal;
				}
			}

			boolean hasLangCoin = getall != null? getall.containsKey("lang_coin") : false;
			String langcoin = "USD";
			if (hasLangCoin && getall != null) {
				String langcoinnew = (String) getall.get("lang_coin");
				if (langcoinnew != null) {
					langcoin = langcoinnew;
				}
			}

			String[] total = null;
			// Empty text or "--" returns {"0", currency} rather than a placeholder. Otherwise the
			// product of text and rate is scaled to the precision and passed through stripZeros,
			// so a coin with no rate converts at 0.0.
			if (TextUtils.isEmpty(text) ? true : Intrinsics.areEqual(text, "--")) {
				total = new String[]{"0", langcoin};
			} else {
				String amount = CommonUtils.mul(text, rate).toString();
				amount = CommonUtils.setScale( amount, Integer.parseInt(precisionDue)).toString();
				String strLog = CommonUtils.stripZeros( amount);
				String[] pair = new String[]{strLog, langcoin};
				total = pair;
			}

			return total;
		}

		/** text in coinName shown in the user's fiat currency, symbol first (the defaults' form). */
		@NotNull
		public static String formatConvertedAmount(@NotNull String coinName, @Nullable String text) {
			return formatConvertedAmount(helper, coinName, text, true, 4);
		}

		// Bit 4 of flags means isLeft was not given, so it defaults to true.
		@NotNull
		public static String formatConvertedAmount(Helper helper, @NotNull String coinName, @Nullable String text, boolean isLeft, int flags) {
			if ((flags & 4) != 0) {
				isLeft = true;
			}

			// Same defaults as convertAmount: precision "2", symbol "$", code "USD", rate "0.0".
			TreeMap<String, String> getall = helper.getCurrentRates();

			boolean preisionkey = getall != null? getall.containsKey("coin_precision") : false;
			String precisiondue= "2";
			if (preisionkey && getall != null) {
				String augal = (String) getall.get("coin_precision");
				if (augal != null) {
					precisiondue = augal;
				}
			}
			String precision = precisiondue;

			preisionkey = getall != null? getall.containsKey("lang_logo") : false;
			String loggdue = "$";
			if (preisionkey && getall != null) {
				String loggdue2 = (String) getall.get("lang_logo");
				if (loggdue2 != null) {
					loggdue = loggdue2;
				}
			}
			String loggast = loggdue;

			preisionkey = getall != null? getall.containsKey("lang_coin") : false;
			String langcoindue = "USD";
			if (preisionkey && getall != null) {
				String langcoinnum = (String) getall.get("lang_coin");
				if (langcoinnum != null) {
					langcoindue = langcoinnum;
				}
			}
			String langast = langcoindue;

			preisionkey = getall != null? getall.containsKey(coinName) : false;
			String ratedue = "0.0";
			if (preisionkey && getall != null) {
				String ratenums = (String) getall.get(coinName);
				if (ratenums != null) {
					ratedue = ratenums;
				}
			}
			String rate = ratedue;

			String res = "0";
			// Placeholder forms: with isLeft, "≈ " plus the symbol plus "--"; otherwise "≈ --"
			// joined with the currency code by concatStrings.
			if (TextUtils.isEmpty(text) ? true : Intrinsics.areEqual(text, "--")) {
				if (isLeft) {
					res = AppUtils.concatThreeStrings("≈ ", loggast,"--");
				} else {
					res = AppUtils.concatStrings("≈ --",langast);
				}
			} else {
				String total = CommonUtils.mul(text, rate).toString();
				// Integer.parseInt throws NumberFormatException if coin_precision is not a whole
				// number.
				String result = CommonUtils.setScale( total, Integer.parseInt(precision)).toString();
				String strLog = CommonUtils.stripZeros( result);
				// With isLeft, the symbol comes before the amount; otherwise the currency code
				// comes after it, and no separator is added here.
				if (isLeft) {
					res = AppUtils.concatThreeStrings("≈ ", loggast, strLog);
				} else {
					res = AppUtils.concatThreeStrings( "≈ ",strLog, langast);
				}
			}

			return res;
		}
	}
}
