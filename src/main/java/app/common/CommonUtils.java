/*
 * Static helpers shared across screens. Most numeric helpers pass their inputs through big, which
 * turns null, blank or unparsable input into zero, and then do BigDecimal arithmetic, cutting with
 * RoundingMode.DOWN or rounding HALF_UP depending on the helper. Many public names are thin
 * aliases that forward to one implementation (setScale, stripZeros, divide, compareValues,
 * bytesToString, loadImage), so a change in behavior belongs in that target. Image work runs on a
 * three-thread pool and posts results back through a main-thread Handler. Toasts from other
 * threads use the same Handler, and canClick keeps one timestamp for the whole process.
 */
package app.common;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvarex.exchange.new_version.MalFinanceApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.exchange.screening.listener.TextCallback;
import app.otc.dialog.PositionListener;

/**
 * The app's grab bag of static helpers: toasts, decimal arithmetic and formatting on numeric
 * strings, list helpers, strings from resources, image loading, socket payload decoding, device
 * and network checks. Numbers arrive as strings, boxed numbers or BigDecimals; null or blank
 * counts as zero. Helpers without a Context use {@code MalFinanceApp.appContext}.
 */
public final class CommonUtils {

    /**
     * Shared by loadImage and processImage: at most three downloads or decodes run at once, and
     * later ones wait in the pool's queue.
     */
    private static final ExecutorService IMAGE_EXECUTOR = Executors.newFixedThreadPool(3);
    /**
     * Posts work to the main thread, so views and toasts are touched only through it when the
     * caller may be on a pool or network thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds, shared by every canClick
     * caller, so a tap on one control also holds off taps on another for 500 ms.
     */
    private static long lastClickTime;

    private CommonUtils() {
    }

    /**
     * Application context for helpers that take none; it is read again on each call rather than
     * cached in a field.
     */
    private static Context appContext() {
        return MalFinanceApp.Companion.getAppContext();
    }

    // ---- messages ----

    /** Shows a short toast; an empty message shows nothing. */
    /**
     * Whether the signed-in user may trade: trading is not frozen (accountStatus 1 or 2) and a second
     * factor (Google or SMS check) is on. A refusal is shown as a toast.
     */
    public static boolean isTradeEnabled() {
        com.garvarex.exchange.bean.UserInfoData info = app.market.coin.LoginManager.getInstance().loadUserInfo();
        Context context = MalFinanceApp.appContext;
        // No stored user record refuses quietly, with no toast.
        if (info == null) {
            return false;
        }
        // Status 1 and status 2 both refuse; they differ only in which freeze message the toast
        // shows.
        if (info.getAccountStatus() == 1 || info.getAccountStatus() == 2) {
            showToast(context, context.getString(info.getAccountStatus() == 1
                    ? com.garvarex.exchange.R.string.freeze_trade_withdraw : com.garvarex.exchange.R.string.freeze_trade));
            return false;
        }
        // Either factor is enough: googleStatus 1 or openMobileCheck 1 lets the check pass, so
        // googleStatus 0 with openMobileCheck 1 returns true.
        if (info.getGoogleStatus() != 1 && info.isOpenMobileCheck() != 1) {
            showToast(context, context.getString(com.garvarex.exchange.R.string.bind_wallet_attest));
            return false;
        }
        return true;
    }

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps the toast from holding on to an activity; the given
        // context is the fallback when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A toast must be shown from a Looper thread, so off the main thread it is posted through
        // MAIN and appears after this method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * showShortToast and both showMessage overloads are aliases of showToast, with the same
     * empty-message and threading rules.
     */
    public static void showShortToast(String msg) {
        showToast(appContext(), msg);
    }

    public static void showMessage(String msg) {
        showToast(appContext(), msg);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    // ---- resources ----

    public static String getString(int resId) {
        // Throws Resources.NotFoundException for an unknown id, unlike getStringByName, which
        // falls back to the name; getStringRes and getResString forward here.
        return appContext().getString(resId);
    }

    public static String getStringRes(int resId) {
        return getString(resId);
    }

    public static String getResString(int resId) {
        return getString(resId);
    }

    /** The string resource named {@code name}, or the name itself when there is none. */
    public static String getStringByName(Context context, String name) {
        // Without a context the name itself is returned, and a null name gives an empty string; no
        // lookup is made in either case.
        if (context == null || TextUtils.isEmpty(name)) {
            return name == null ? "" : name;
        }
        // getIdentifier returns 0 when this package has no string resource of that name, so an
        // unknown key is shown as the key text itself.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }

    public static String getStringByKey(Context context, String key) {
        return getStringByName(context, key);
    }

    // ---- arithmetic on numeric values ----

    private static BigDecimal big(Object value) {
        // Every numeric helper goes through this. Null, blank text and text BigDecimal cannot
        // parse all become zero without an error, so "1,000" or "abc" count as 0 instead of
        // failing.
        if (value == null) {
            return BigDecimal.ZERO;
        }
        // A BigDecimal is returned as is and keeps its scale; other numbers go through toString,
        // so a Double 1.0E-7 is parsed in exponent form.
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        String s = value.toString().trim();
        if (s.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Both operands pass through big, so add(null, "2.5") gives 2.5.
     */
    public static BigDecimal add(Object a, Object b) {
        return big(a).add(big(b));
    }

    public static BigDecimal subtract(Object a, Object b) {
        return big(a).subtract(big(b));
    }

    public static BigDecimal sub(Object a, Object b) {
        return subtract(a, b);
    }

    /** a - b, never below zero (what is left of a balance after a fee). */
    public static String subtractAmounts(Object a, Object b) {
        // Example: "10.50" minus "0.5" is 10.00, printed "10"; "5" minus "7.5" is -2.5, which is
        // clamped to zero and printed "0".
        BigDecimal r = subtract(a, b);
        return (r.signum() < 0 ? BigDecimal.ZERO : r).stripTrailingZeros().toPlainString();
    }

    /**
     * Exact product, whose scale is the sum of the operand scales: "1.5" times "2.25" gives 3.375.
     */
    public static BigDecimal multiply(Object a, Object b) {
        return big(a).multiply(big(b));
    }

    /** The value cut (not rounded) to {@code scale} decimals. */
    public static BigDecimal multiply(String value, int scale) {
        // A String-typed value with an int argument binds to this overload rather than to
        // multiply(Object, Object), because no boxing is needed. So multiply("2", 3) cuts "2" to
        // 2.000 instead of giving 6, while a BigDecimal with an int still multiplies.
        return setScale(value, scale);
    }

    public static BigDecimal multiply(Object a, Object b, int scale) {
        // Cuts the product toward zero: "1.239" times "1" at scale 2 gives 1.23, and "-1.239"
        // gives -1.23; a negative scale counts as 0.
        return multiply(a, b).setScale(Math.max(scale, 0), RoundingMode.DOWN);
    }

    public static BigDecimal mul(Object a, Object b) {
        return multiply(a, b);
    }

    public static BigDecimal mul(Object a, Object b, int scale) {
        return multiply(a, b, scale);
    }

    /** a / b with 8 decimals; zero when b is zero. */
    public static BigDecimal divide(Object a, Object b) {
        return divide(a, b, 8);
    }

    /** a / b cut to {@code scale} decimals; zero when b is zero. */
    public static BigDecimal divide(Object a, Object b, int scale) {
        // A zero, null or unparsable divisor returns zero at the requested scale (0.00 for scale
        // 2) instead of throwing ArithmeticException.
        BigDecimal d = big(b);
        if (d.signum() == 0) {
            return BigDecimal.ZERO.setScale(Math.max(scale, 0));
        }
        // The quotient is cut, not rounded: "2" / "3" at scale 4 gives 0.6666. The fixed scale
        // also avoids the exception that an exact division throws for a quotient that never
        // terminates.
        return big(a).divide(d, Math.max(scale, 0), RoundingMode.DOWN);
    }

    public static BigDecimal div(Object a, Object b) {
        return divide(a, b);
    }

    public static BigDecimal div(Object a, Object b, int scale) {
        return divide(a, b, scale);
    }

    /** Cash amount for an entered coin amount: amount * price. */
    public static BigDecimal calcCashAmount(String amount, String price, int scale) {
        // Example: a coin amount of "0.5" at price "3000" with scale 2 gives 1500.00; extra
        // decimals are cut, not rounded.
        return multiply(amount, price, scale);
    }

    /** Coin amount for an entered cash amount: cash / price. */
    public static BigDecimal calcSymbolAmount(String cash, String price, int scale) {
        // calcSymbolAmount, computeAmount and calculateTotal all compute cash / price under
        // divide's rules, so a zero or blank price gives zero; "100" at price "3" with scale 4
        // gives 33.3333.
        return divide(cash, price, scale);
    }

    /** Coin amount a cash amount buys at a price: cash / price. */
    public static BigDecimal computeAmount(String cash, String price, int scale) {
        return divide(cash, price, scale);
    }

    /** Coin total a cash limit buys at a price: cash / price. */
    public static BigDecimal calculateTotal(String cash, String price, int scale) {
        return divide(cash, price, scale);
    }

    // ---- scaling ----

    /** The value cut (not rounded) to {@code scale} decimals. */
    public static BigDecimal setScale(Object value, int scale) {
        // Truncates toward zero and keeps trailing zeros: "1.999" at scale 2 gives 1.99, and "1.5"
        // at scale 3 prints "1.500"; a negative scale is clamped to 0.
        return big(value).setScale(Math.max(scale, 0), RoundingMode.DOWN);
    }

    /**
     * scale through divForPrecision are all aliases of setScale: none of them divides or rounds,
     * whatever the name says.
     */
    public static BigDecimal scale(Object value, int scale) {
        return setScale(value, scale);
    }

    public static BigDecimal scaleValue(Object value, int scale) {
        return setScale(value, scale);
    }

    public static BigDecimal scaleBalance(Object value, int scale) {
        return setScale(value, scale);
    }

    public static BigDecimal toScaledDecimal(Object value, int scale) {
        return setScale(value, scale);
    }

    public static BigDecimal truncateDecimal(Object value, int scale) {
        return setScale(value, scale);
    }

    public static BigDecimal truncateDecimals(Object value, int scale) {
        return setScale(value, scale);
    }

    public static BigDecimal intercept(Object value, int scale) {
        return setScale(value, scale);
    }

    public static BigDecimal divForPrecision(Object value, int scale) {
        return setScale(value, scale);
    }

    public static BigDecimal toDecimal(Object value) {
        return big(value);
    }

    /** The value rounded half-up to {@code scale} decimals. */
    public static BigDecimal roundTo(Object value, int scale) {
        // HALF_UP: 2.345 at scale 2 gives 2.35 where setScale would give 2.34, and 2.344 gives
        // 2.34.
        return big(value).setScale(Math.max(scale, 0), RoundingMode.HALF_UP);
    }

    public static BigDecimal round(Object value, int scale) {
        return roundTo(value, scale);
    }

    public static BigDecimal formatScale(Object value, int scale) {
        return roundTo(value, scale);
    }

    /**
     * Keeps trailing zeros, so 12.5 at scale 2 prints "12.50"; no percent sign is added.
     */
    public static String formatPercent(Object value, int scale) {
        return roundTo(value, scale).toPlainString();
    }

    /** The value as a double cut to {@code scale} decimals. */
    public static double toPrecision(double value, int scale) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 rather than its long
        // binary expansion; 1.239 at scale 2 gives 1.23.
        return setScale(BigDecimal.valueOf(value), scale).doubleValue();
    }

    // ---- formatting ----

    /** Plain notation without trailing zeros: "1.2300" gives "1.23", "1E+3" gives "1000". */
    public static String stripZeros(Object value) {
        BigDecimal b = big(value);
        // Zero in any scale, such as "0.000", returns "0" directly; otherwise toPlainString keeps
        // large values out of exponent form.
        return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString();
    }

    /**
     * formatNumber through showSNormal, as well as formatDecimal(Object) and formatPrice(Object),
     * are aliases of stripZeros: no rounding and no grouping separators.
     */
    public static String formatNumber(Object value) {
        return stripZeros(value);
    }

    public static String formatAmount(Object value) {
        return stripZeros(value);
    }

    public static String formatValue(Object value) {
        return stripZeros(value);
    }

    public static String formatPlainNumber(Object value) {
        return stripZeros(value);
    }

    public static String formatNoRounding(Object value) {
        return stripZeros(value);
    }

    public static String formatE2String(Object value) {
        return stripZeros(value);
    }

    public static String formatNormal(Object value) {
        return stripZeros(value);
    }

    public static String showSNormal(Object value) {
        return stripZeros(value);
    }

    public static String roundAmount(Object value) {
        // Rounds half-up to 8 decimals before stripping: 0.123456789 gives "0.12345679".
        return stripZeros(roundTo(value, 8));
    }

    public static String formatDecimal(Object value) {
        return stripZeros(value);
    }

    public static String formatDecimal(Object value, int scale) {
        // Rounds half-up and, unlike the one-argument form, keeps trailing zeros: "1.5" at scale 3
        // gives "1.500".
        return roundTo(value, scale).toPlainString();
    }

    public static String formatPrice(Object value) {
        return stripZeros(value);
    }

    /**
     * Formats a value to the precision a coin pair gives for {@code key} ("price" or "volume"):
     * {@code coin} is the pair's bean (its getter for the key gives the decimals) or its symbol.
     * Without a known precision the value is shown without trailing zeros.
     */
    public static String formatPrecision(Object value, Object coin, String key) {
        // Example: with a coin bean whose getPrice gives 2, "1.23456" under key "price" gives
        // "1.23" (cut, not rounded); with a symbol string instead of a bean the result is
        // "1.23456".
        Integer scale = precisionOf(coin, key);
        return scale == null ? stripZeros(value) : setScale(value, scale).toPlainString();
    }

    /**
     * This and the three methods below forward to formatPrecision unchanged.
     */
    public static String formatPrice(Object value, Object coin, String key) {
        return formatPrecision(value, coin, key);
    }

    public static String formatByCoin(Object value, Object coin, String key) {
        return formatPrecision(value, coin, key);
    }

    public static String formatBySymbol(Object value, Object coin, String key) {
        return formatPrecision(value, coin, key);
    }

    public static String formatByPrecision(Object value, Object coin, String key) {
        return formatPrecision(value, coin, key);
    }

    private static Integer precisionOf(Object coin, String key) {
        // A CharSequence coin is a bare symbol with no getters, so no precision is looked up for
        // it.
        if (coin == null || coin instanceof CharSequence || TextUtils.isEmpty(key)) {
            return null;
        }
        // Builds the bean getter name from the key, so "price" becomes "getPrice"; getMethod finds
        // only public methods with no arguments.
        String getter = "get" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        try {
            // The getter may return a number or numeric text, and big turns it into an int, so a
            // non-numeric value gives 0 decimals rather than null.
            Object v = coin.getClass().getMethod(getter).invoke(coin);
            return v == null ? null : Integer.valueOf(big(v).intValue());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Large volumes shortened: 1234567 gives "1.23M"; below 1000 the plain value. */
    public static String formatVolume(Object value) {
        // Units are tried from largest to smallest against the absolute value, so negatives
        // shorten too: -2500 gives "-2.50K". The quotient keeps its two decimals, so 2000 gives
        // "2.00K".
        BigDecimal v = big(value);
        BigDecimal abs = v.abs();
        String[] units = {"B", "M", "K"};
        BigDecimal[] steps = {new BigDecimal("1000000000"), new BigDecimal("1000000"), new BigDecimal("1000")};
        for (int i = 0; i < steps.length; i++) {
            if (abs.compareTo(steps[i]) >= 0) {
                return v.divide(steps[i], 2, RoundingMode.DOWN).toPlainString() + units[i];
            }
        }
        // Below 1000 the value is cut to 2 decimals and trailing zeros are dropped: 999.999 gives
        // "999.99", and 12.50 gives "12.5".
        return setScale(v, 2).stripTrailingZeros().toPlainString();
    }

    public static String formatTradeVolume(Object value) {
        return formatVolume(value);
    }

    /** Drops leading zeros of an entered account or phone number. */
    public static String removeZeroHeader(String text) {
        // Null gives ""; "00123" gives "123", and "000" gives "", so a caller that needs non-empty
        // text must check.
        if (text == null) {
            return "";
        }
        int i = 0;
        while (i < text.length() && text.charAt(i) == '0') {
            i++;
        }
        return text.substring(i);
    }

    // ---- comparing ----

    /** Numeric comparison of two values: -1, 0 or 1. */
    public static int compare(String a, String b) {
        // String arguments bind here rather than to the generic overload, so they compare
        // numerically: "1.0" equals "1", "10" is greater than "9", and unparsable text compares as
        // zero.
        return big(a).compareTo(big(b));
    }

    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }

    /** Null-first comparison of any two comparable values. */
    public static <T extends Comparable<? super T>> int compare(T a, T b) {
        // Reached by comparable types other than String and double; null sorts first.
        return compareValues(a, b);
    }

    public static int compareAmount(String a, String b) {
        return compare(a, b);
    }

    public static int compareAmounts(String a, String b) {
        return compare(a, b);
    }

    /** Null-first comparison: null is less than any value. */
    public static <T extends Comparable<? super T>> int compareValues(T a, T b) {
        // The same reference, including two nulls, is equal without calling compareTo.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public static <T extends Comparable<? super T>> int compareStrings(T a, T b) {
        return compareValues(a, b);
    }

    public static <T extends Comparable<? super T>> int compareSort(T a, T b) {
        return compareValues(a, b);
    }

    // ---- lists ----

    /** Sorts the list in place, keeping equal items in their order; null is left alone. */
    public static <T> void sortList(List<T> list, Comparator<? super T> comparator) {
        // Null lists and lists of one item are left alone; a null comparator makes
        // Collections.sort use natural order, which needs the items to be Comparable.
        if (list != null && list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        sortList(list, comparator);
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        sortList(list, comparator);
    }

    public static <T> void sortTicks(List<T> list, Comparator<? super T> comparator) {
        sortList(list, comparator);
    }

    public static <T> ArrayList<T> toArrayList(T[] items) {
        // Arrays.asList is fixed-size, so the items are copied into a new ArrayList that can grow;
        // a null array gives an empty list.
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public static ArrayList<String> toArrayList(String first, String... rest) {
        ArrayList<String> list = new ArrayList<>();
        // The first value is always added, even when null, so the list has at least one item.
        list.add(first);
        if (rest != null) {
            list.addAll(Arrays.asList(rest));
        }
        return list;
    }

    public static <T> ArrayList<T> arrayListOf(T[] items) {
        return toArrayList(items);
    }

    public static <T> ArrayList<T> listOf(T[] items) {
        return toArrayList(items);
    }

    /** The valid indexes 0..size-1 of the list (none for null), as Kotlin's indices gives them: an int range. */
    public static kotlin.ranges.IntRange indices(List<?> list) {
        // A null or empty list gives the range 0..-1, which is empty; a list of 3 gives 0..2.
        return new kotlin.ranges.IntRange(0, (list == null ? 0 : list.size()) - 1);
    }

    public static List<Integer> indicesOf(List<?> list) {
        // Boxed list of the same indexes: [a, b, c] gives [0, 1, 2].
        int n = list == null ? 0 : list.size();
        List<Integer> out = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            out.add(i);
        }
        return out;
    }

    public static int lastIndex(List<?> list) {
        // -1 for a null or empty list, so callers must check before indexing.
        return (list == null ? 0 : list.size()) - 1;
    }

    public static int getLastIndex(List<?> list) {
        return lastIndex(list);
    }

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /** Tells the listener that the default (first) row was chosen. */
    public static void refresh(PositionListener listener, int position, int defaultsMask, Object unused) {
        if (listener != null) {
            // Bit 0 of defaultsMask picks the first row over position: mask 1 with position 5
            // reports 0, and mask 0 reports 5.
            listener.onSelect((defaultsMask & 1) != 0 ? 0 : position);
        }
    }

    // ---- checks ----

    public static boolean isNumeric(String text) {
        // Needs at least one ASCII digit and nothing else: "", "-1" and "1.5" are false.
        return text != null && text.matches("\\d+");
    }

    public static boolean isValidNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            // Accepts whatever BigDecimal parses after trimming, signs and exponents included: " 5
            // ", "-2" and "1e3" are valid, "1,000" is not.
            new BigDecimal(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static Float parseFloatOrNull(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Float.valueOf also accepts "NaN" and "Infinity", which come back as those float
            // values rather than null.
            return Float.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 8 to 20 characters holding both letters and digits. */
    public static boolean isPasswordValid(String pwd) {
        // Length is counted in chars: "abcdefg1" passes, "abcdefgh" fails for lack of a digit, and
        // "12345678" fails for lack of a letter.
        return pwd != null && pwd.length() >= 8 && pwd.length() <= 20
                && pwd.matches(".*[A-Za-z].*") && pwd.matches(".*\\d.*");
    }

    /** False when called again within 500 ms of the last accepted click. */
    public static boolean canClick() {
        // elapsedRealtime ignores wall-clock changes, so adjusting the clock cannot block or
        // unblock clicks. A refused click does not move the timestamp, so steady tapping is
        // accepted once every 500 ms.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    // ---- device ----

    public static int dp2px(Context context, float dp) {
        // A null context falls back to the application context's display metrics.
        DisplayMetrics dm = (context != null ? context : appContext()).getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 is 4.5 px, which gives 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm) + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(appContext(), dp);
    }

    /** {width, height} of the display in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // Any failed lookup reports version 0.
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Only the active network's connection state is checked; a connected network may still
        // fail to reach the server.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Whether a service of the given class name is running in this app. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        // Compares the fully qualified class name with every running service the system reports; a
        // null manager, class name or service list gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || className == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Copies the view's text to the clipboard and says so. */
    public static void copyToClipboard(TextView view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // The clip label is "text", and the toast shows the platform's copy string; without a
        // clipboard service nothing happens, not even a toast.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", view.getText()));
            showToast(context, context.getString(android.R.string.copy));
        }
    }

    public static void copyText(TextView view) {
        copyToClipboard(view);
    }

    // ---- views ----

    /** Shows or masks the password and marks the eye icon selected while it is shown. */
    public static void applyPasswordVisibility(boolean show, ImageView eye, EditText input) {
        if (input != null) {
            // The cursor is set back to the end of the text after the switch, so typing continues
            // where it left off.
            input.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            input.setSelection(input.getText() == null ? 0 : input.getText().length());
        }
        if (eye != null) {
            eye.setSelected(show);
        }
    }

    public static void setPasswordVisible(boolean show, ImageView eye, EditText input) {
        applyPasswordVisibility(show, eye, input);
    }

    /** Shows the balance text, or "****" while hidden; the eye icon is selected while hidden. */
    public static void toggleAssetVisibility(boolean hidden, ImageView eye, TextView view, String text) {
        if (view != null) {
            // The real text is not kept in the view while it is hidden, so showing it again needs
            // the caller to pass the text in.
            view.setText(hidden ? "****" : text);
        }
        if (eye != null) {
            // Here the icon's selected state means hidden, the opposite of
            // applyPasswordVisibility, where it means shown.
            eye.setSelected(hidden);
        }
    }

    // ---- dates ----

    private static String format(Object time, String pattern, Locale locale) {
        // Accepts a Date, a Number of epoch milliseconds, or digit-only text holding milliseconds.
        // Any other text, such as "-5" or an already formatted date, is returned trimmed and
        // unchanged, and null gives "". A timestamp in seconds would be read as milliseconds.
        long millis;
        if (time instanceof Date) {
            millis = ((Date) time).getTime();
        } else if (time instanceof Number) {
            millis = ((Number) time).longValue();
        } else {
            String s = time == null ? "" : time.toString().trim();
            if (!s.matches("\\d+")) {
                return s;
            }
            millis = Long.parseLong(s);
        }
        // Creates a new SimpleDateFormat on each call, since that class is not thread-safe; a null
        // locale means the device default, and the device's time zone applies.
        return new SimpleDateFormat(pattern, locale == null ? Locale.getDefault() : locale).format(new Date(millis));
    }

    /** Milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss"; other text is returned as is. */
    public static String formatDate(Object time, Locale locale) {
        return format(time, "yyyy-MM-dd HH:mm:ss", locale);
    }

    public static String formatTime(Object time, Locale locale) {
        return format(time, "yyyy-MM-dd HH:mm:ss", locale);
    }

    /** "yyyy-MM-dd" to milliseconds since the epoch; now when the text does not parse. */
    public static long parseDate(String text) {
        try {
            // Parsing is lenient by default, so out-of-range fields roll over instead of failing,
            // and text after the date is ignored; null or unparsable text returns the current
            // time.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text);
            return d == null ? System.currentTimeMillis() : d.getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    /** One month ago, "yyyy-MM-dd". */
    public static String getDefaultBeginTime() {
        Calendar c = Calendar.getInstance();
        // Calendar.add clamps the day, so on the 31st a month back lands on the last day of a
        // shorter month.
        c.add(Calendar.MONTH, -1);
        return format(c.getTime(), "yyyy-MM-dd", null);
    }

    /** Today, "yyyy-MM-dd". */
    public static String getDefaultEndTime() {
        return format(new Date(), "yyyy-MM-dd", null);
    }

    // ---- bytes ----

    /** The payload as UTF-8 text, gunzipped first when it is gzip data; "" for null. */
    public static String bytesToString(byte[] data) {
        if (data == null) {
            return "";
        }
        // Checks the two gzip magic bytes, so a payload of two bytes or fewer is always read as
        // plain text; a gzip stream that fails to inflate gives "" rather than its raw bytes.
        if (data.length > 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b) {
            try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(data))) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return "";
            }
        }
        // Plain payloads are decoded as UTF-8, and invalid sequences become replacement characters
        // rather than an error.
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String bytesToString(ByteBuffer buffer) {
        if (buffer == null) {
            return "";
        }
        // Reads from the buffer's position to its limit through a duplicate, so the caller's
        // position does not move.
        byte[] data = new byte[buffer.remaining()];
        buffer.duplicate().get(data);
        return bytesToString(data);
    }

    public static String decodeBytes(byte[] data) {
        return bytesToString(data);
    }

    public static String decompress(byte[] data) {
        return bytesToString(data);
    }

    public static String ungzip(byte[] data) {
        return bytesToString(data);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at the end of the stream and blocks until at least one byte arrives for
        // this non-empty buffer, so the loop stops only at the end.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        try {
            // Null text is hashed as empty text; each byte is masked with 0xff so negative bytes
            // still print as two hex digits, 32 characters in all.
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // ---- images ----

    /** The image a base64 string (the server's QR code) holds; null if it is not one. */
    public static Bitmap createQrCode(String base64) {
        try {
            // Invalid or null input makes decode throw, and that is caught here; valid base64 that
            // is not an image makes decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap generateQrCode(String base64) {
        return createQrCode(base64);
    }

    /** The image at a file path, or from base64 text when no such file exists. */
    public static Bitmap loadBitmap(String pathOrBase64) {
        if (pathOrBase64 == null) {
            return null;
        }
        // A file path wins: text that names an existing file is never treated as base64.
        if (new File(pathOrBase64).exists()) {
            return BitmapFactory.decodeFile(pathOrBase64);
        }
        return createQrCode(pathOrBase64);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        loadImage(context, url, view, null);
    }

    /**
     * Loads a picture from a URL or a file path into the view off the main thread. With
     * options (image request options), their placeholder shows while loading and their error
     * drawable on failure, where they give one.
     */
    public static void loadImage(Context context, String url, ImageView view, Object options) {
        if (view == null) {
            return;
        }
        // Options are read through public getPlaceholderId and getErrorId by reflection; an object
        // without them, or one returning something other than an Integer, counts as having no
        // drawable (0).
        int placeholder = drawableOption(options, "getPlaceholderId");
        int error = drawableOption(options, "getErrorId");
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        // An empty URL clears the view's tag, so a load still running for an older URL is dropped
        // when it finishes; then the error drawable is shown if there is one.
        if (TextUtils.isEmpty(url)) {
            view.setTag(view.getId(), null);
            if (error != 0) {
                view.setImageResource(error);
            }
            return;
        }
        // The tag, keyed by the view's id, records which URL the view wants now; the main-thread
        // check compares against it, so in a recycled list row only the latest request's image is
        // shown.
        view.setTag(view.getId(), url);
        IMAGE_EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                // Only http and https are fetched over the network, with 15-second connect and
                // read timeouts; anything else is decoded as a local file path. Any failure,
                // including a response that is not an image, leaves bitmap null.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    try (InputStream in = conn.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        conn.disconnect();
                    }
                } else {
                    bitmap = BitmapFactory.decodeFile(url);
                }
            } catch (Exception ignored) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            MAIN.post(() -> {
                if (!url.equals(view.getTag(view.getId()))) {
                    return; // the view was given another picture meanwhile
                }
                // Without an error drawable, a failed load leaves whatever the view already
                // showed, such as the placeholder.
                if (result != null) {
                    view.setImageBitmap(result);
                } else if (error != 0) {
                    view.setImageResource(error);
                }
            });
        });
    }

    public static void loadImageWithOptions(Context context, String url, ImageView view, Object options) {
        loadImage(context, url, view, options);
    }

    public static void loadHeadImage(Context context, String url, ImageView view) {
        loadImage(context, url, view, null);
    }

    /** Loads the icon of a coin; {@code coin} is the icon's URL or path as the server gives it. */
    public static void loadCoinIcon(Context context, String coin, ImageView view) {
        loadImage(context, coin, view, null);
    }

    private static int drawableOption(Object options, String getter) {
        if (options == null) {
            return 0;
        }
        try {
            Object v = options.getClass().getMethod(getter).invoke(options);
            // Only an Integer result counts; a missing getter, or one that throws, gives 0, which
            // loadImage treats as no drawable.
            return v instanceof Integer ? (Integer) v : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * Shrinks a picture to at most 1280 px on its long side as JPEG in the cache folder, then
     * hands the new file's path to the callback (the original path when it cannot be read).
     */
    public static void processImage(String path, TextCallback callback) {
        IMAGE_EXECUTOR.execute(() -> {
            String result = path;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // With inJustDecodeBounds only the size is read, not the pixels, so a large photo
                // is not loaded in full just to measure it.
                BitmapFactory.decodeFile(path, bounds);
                int sample = 1;
                // Doubles the sample size until the long side fits: a 4000x3000 photo tries 4000,
                // 2000 and then 1000, and decodes at sample 4, about 1000x750. An unreadable file
                // reports -1 sizes and stays at sample 1.
                while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
                    sample *= 2;
                }
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
                if (bitmap != null) {
                    // The output is always JPEG at quality 80 in a new cache file named by the
                    // current time, so a transparent picture loses its transparency.
                    File out = new File(appContext().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
                    try (OutputStream os = new FileOutputStream(out)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                    }
                    result = out.getAbsolutePath();
                }
            } catch (Exception ignored) {
                // Any failure, including a failed write, hands back the original path.
                result = path;
            }
            String done = result;
            // Delivered on the main thread; a null path is passed on as an empty string.
            MAIN.post(() -> callback.onText(done == null ? "" : done));
        });
    }

    /**
     * Uploads the file at {@code path} to the object store bucket with the temporary credentials
     * given (an OSS-style signed PUT) and returns the stored object's URL, or "" on failure.
     * Blocks while uploading.
     */
    public static String buildImageUrl(String path, String accessKeyId, String accessKeySecret,
                                       String bucketName, String endpoint, String securityToken, String catalog) {
        try {
            File file = new File(path);
            byte[] body;
            try (InputStream in = new java.io.FileInputStream(file)) {
                // The whole file is read into memory before the connection is opened.
                body = readAll(in);
            }
            // Object key: an optional catalog folder, then the current milliseconds and the file
            // name, so repeated uploads of the same file get different keys.
            String object = (TextUtils.isEmpty(catalog) ? "" : catalog + "/") + System.currentTimeMillis() + "_" + file.getName();
            // The endpoint may carry an http or https scheme; it is stripped here, and the upload
            // always uses https with the bucket as a subdomain.
            String host = endpoint.replaceFirst("^https?://", "");
            String contentType = "image/jpeg";
            // The Date header uses English day and month names in GMT, whatever the device locale,
            // and this same string is both signed and sent.
            SimpleDateFormat gmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            gmt.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
            String date = gmt.format(new Date());
            // String to sign: the verb, an empty Content-MD5, the content type, the date, the
            // security-token header when there is one, then /bucket/object. Each part must match
            // the headers set below exactly, or the signature will not verify.
            String toSign = "PUT\n\n" + contentType + "\n" + date + "\n"
                    + (TextUtils.isEmpty(securityToken) ? "" : "x-oss-security-token:" + securityToken + "\n")
                    + "/" + bucketName + "/" + object;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // HMAC-SHA1 keyed with the secret and base64-encoded without line breaks; it goes into
            // the Authorization header as "OSS id:signature".
            String signature = Base64.encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            String url = "https://" + bucketName + "." + host + "/" + object;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("Date", date);
            conn.setRequestProperty("Authorization", "OSS " + accessKeyId + ":" + signature);
            if (!TextUtils.isEmpty(securityToken)) {
                conn.setRequestProperty("x-oss-security-token", securityToken);
            }
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body);
            }
            int code = conn.getResponseCode();
            conn.disconnect();
            // Any 2xx status counts as success and returns the object URL; other statuses and
            // exceptions give "". The network I/O is synchronous, so call this off the main
            // thread.
            return code / 100 == 2 ? url : "";
        } catch (Exception e) {
            return "";
        }
    }
}
