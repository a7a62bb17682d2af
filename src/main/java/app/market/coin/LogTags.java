/*
 * Holds a log tag set to CoinRateUtil's simple class name.
 */
package app.market.coin;

public final class LogTags {
	public static String TAG = CoinRateUtil.class.getSimpleName();
}
