/*
 * Static helpers shared by the app's screens. They build strings and builders, read string
 * resources and login state, set text, colour and visibility on views, build parameter maps and
 * bundles, parse dates and JSON values, and deserialize objects. No method keeps state, and
 * resource lookups go through a passed context or the application context from MalFinanceApp. Many
 * methods are aliases that behave the same as the method they delegate to. Checked exceptions from
 * parsing and deserializing leave through rethrowUnchecked, so callers get them without a throws
 * clause.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.measurement.internal.zzfs;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.garvarex.exchange.bean.QuotesData;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.activity.CashFlowDetailActivity;
import com.garvarex.exchange.new_version.view.PersonalCenterView;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;
import com.garvarex.exchange.otc.activity.EditPaymentActivity;
import com.garvarex.exchange.ui.new_ui.VerifyActivity;

import app.leverage.ColorResolver;
import app.api.ApiManager;
import app.market.coin.LoginManager;
import e.l.a.l;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

import r2.j.b.g;
import r2.n.h;

public class AppUtils {

    /** A string resource of the app; label is the caller's null-check message. */
    public static String getString(int resId, String label) {
        String value = MalFinanceApp.getAppContext().getString(resId);
        g.b(value, label);
        return value;
    }

    /** A new builder holding first. */
    public static StringBuilder builderOf(String first) {
        return new StringBuilder().append(first);
    }

    /** A new builder holding first (the form the personal center and chart labels use). */
    public static StringBuilder newStringBuilder(String first) {
        return builderOf(first);
    }

    /**
     * Returns a builder rather than a string, so the caller can keep appending; ("A", "B") starts
     * it as "AB".
     */
    public static StringBuilder newBuilderPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /** first followed by second, as one string (the real-name form joins the two name parts so). */
    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder newBuilderTriple(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static Date createDate(String error, String failure, long time) {
        // The pair is passed to g.f before the Date is built; time is milliseconds since the
        // epoch.
        g.f(error, failure);
        return new Date(time);
    }

    public static TreeMap<String, String> buildSortedParams(String requestError, String requestSuccess,
            String apiKey, String apiSecret, ApiManager apiManager,
            boolean sandbox, String timestampKey, String timestamp) {
        // The four strings go to g.f as two pairs, each first value with the one after it.
        g.f(requestError, requestSuccess);
        g.f(apiKey, apiSecret);

        TreeMap<String, String> params = apiManager.buildParams(sandbox);
        // The map from buildParams is changed in place and returned. A TreeMap orders its keys, so
        // the timestamp sits in key order and not at the end: keys "a" and "z" plus "t" iterate as
        // a, t, z. An existing entry under timestampKey is replaced.
        params.put(timestampKey, timestamp);
        return params;
    }

    /** Same as buildSortedParams (the payment switch's name). */
    public static TreeMap<String, String> buildParamMap(String requestError, String requestSuccess,
            String apiKey, String apiSecret, ApiManager apiManager,
            boolean sandbox, String timestampKey, String timestamp) {
        return buildSortedParams(requestError, requestSuccess, apiKey, apiSecret, apiManager, sandbox, timestampKey, timestamp);
    }

    public static TreeMap buildSortedParamsWide(String error, String success, String requestError,
            String requestSuccess, String requestFailure, String requestTimeout,
            String markError, String markSuccess, ApiManager sessionInfo,
            boolean withPosition, String closeZszcKey, String closeZscbKey) {
        // Eight strings are passed to g.f as four neighbouring pairs before the map is built.
        g.f(error, success);
        g.f(requestError, requestSuccess);
        g.f(requestFailure, requestTimeout);
        g.f(markError, markSuccess);

        TreeMap<String, String> params = sessionInfo.buildParams(withPosition);
        // The value stored under closeZszcKey is the argument named closeZscbKey; as at
        // buildSortedParams, an existing key is overwritten.
        params.put(closeZszcKey, closeZscbKey);
        return params;
    }

    /** Appends the string resource followed by a separator char. */
    public static void appendResourceString(Context context, int resId, StringBuilder builder, char separator) {
        // A resource "Price" with separator ':' appends "Price:".
        builder.append(context.getString(resId));
        builder.append(separator);
    }

    /** Same as startActivityClass. */
    public static void startActivity(Context context, String tag, Context from, Class destination) {
        startActivityClass(context, tag, from, destination);
    }

    public static void startActivityClass(Context context, String tag, Context from, Class destination) {
        g.f(context, tag);
        // from is the Intent's package context and context does the starting; the two may be
        // different objects.
        context.startActivity(new Intent(from, destination));
    }

    public static void setEditPaymentText(TextView textView, String className, EditPaymentActivity activity, int resId) {
        g.b(textView, className);
        textView.setText(activity.getString(resId));
    }

    public static int compareTickType(QuotesData.Tick tick, Integer integer) {
        // The Integer comes first and the tick's type second in this call to l.s.
        return l.s(integer, tick.getType());
    }

    /** Same as compareTickType (the name the market's second comparator uses). */
    public static int compareType(QuotesData.Tick tick, Integer integer) {
        return compareTickType(tick, integer);
    }

    public static void setVerifyText(TextView textView, String className, VerifyActivity activity, int resId) {
        g.b(textView, className);
        textView.setText(activity.getString(resId));
    }

    /** Same as setVerifyText (the name the credentials-type picker uses). */
    public static void setText(TextView textView, String className, VerifyActivity activity, int resId) {
        setVerifyText(textView, className, activity, resId);
    }

    public static void logError(zzfs companion, String error) {
        // logError, logInfo and logWarning differ only in the channel taken from companion.zzay():
        // zzd, zzj or zzk.
        companion.zzay().zzd().zza(error);
    }

    public static void logInfo(zzfs companion, String message) {
        companion.zzay().zzj().zza(message);
    }

    public static void logWarning(zzfs companion, String message) {
        companion.zzay().zzk().zza(message);
    }

    public static void setActivityViewVisibility(CashFlowDetailActivity activity, int viewId, String className, int visibility) {
        // visibility is one of the View constants VISIBLE, INVISIBLE or GONE.
        View view = activity.findCachedViewById(viewId);
        g.b(view, className);
        view.setVisibility(visibility);
    }

    public static void setTextColorByFlag(ColorResolver resolver, boolean flag, TextView textView, String className) {
        // The colour is looked up before textView is passed to g.f, so the resolver runs even when
        // that call ends the method.
        int color = resolver.getColor(flag);
        g.f(textView, className);
        textView.setTextColor(color);
    }

    /** setTextColorByFlag under the name the order-history list calls: the buy/sell colour. */
    public static void setSideTextColor(ColorResolver resolver, boolean flag, TextView textView, String className) {
        setTextColorByFlag(resolver, flag, textView, className);
    }

    public static void setPopupViewVisibility(ScreeningPopupWindowView popup, int viewId, String className, int visibility) {
        View view = popup.findCachedViewById(viewId);
        g.b(view, className);
        view.setVisibility(visibility);
    }

    public static void setPersonalTitle(EditPaymentActivity activity, int resId, String className, PersonalCenterView view) {
        String title = activity.getString(resId);
        g.b(title, className);
        view.setContentTitle(title);
    }

    public static void validateNonNullPairs(String error, String failure, String label,
            String accountName, String positionType, String margin) {
        // The six values are checked as three neighbouring pairs: error with failure, label with
        // accountName, positionType with margin.
        g.f(error, failure);
        g.f(label, accountName);
        g.f(positionType, margin);
    }

    /** Same as validateNonNullPairs (the complaint form's name): each value is checked against its name. */
    public static void buildRequestParams(String description, String descriptionName, String type,
            String typeName, String image, String imageName) {
        validateNonNullPairs(description, descriptionName, type, typeName, image, imageName);
    }

    public static void requireNonNullQuads(String error, String failure, String message,
            String description, String requestError, String requestFailure,
            String markError, String markFailure) {
        // Like validateNonNullPairs, but with four neighbouring pairs.
        g.f(error, failure);
        g.f(message, description);
        g.f(requestError, requestFailure);
        g.f(markError, markFailure);
    }

    public static Bundle makeBundle(String first, String second, String firstKey, String secondKey) {
        Bundle bundle = new Bundle();
        // Despite the names, first is the key for second, and firstKey is the key for secondKey:
        // ("id", "7", "side", "buy") gives id=7 and side=buy. If both keys are equal, the second
        // put wins.
        bundle.putString(first, second);
        bundle.putString(firstKey, secondKey);
        return bundle;
    }

    /** makeBundle under the name the asset screen calls. */
    public static Bundle createBundle(String first, String second, String firstKey, String secondKey) {
        return makeBundle(first, second, firstKey, secondKey);
    }

    /** Appends first, the separator and last to the builder. */
    public static void appendJoined(StringBuilder builder, String first, char separator, String last) {
        builder.append(first);
        builder.append(separator);
        builder.append(last);
    }

    /** Appends parameter to builder and sets result into view. */
    public static void appendAndShow(StringBuilder builder, String param, TextView view) {
        builder.append(param);
        // The view shows the builder's whole text, including anything appended before this call.
        view.setText(builder.toString());
    }

    public static void formatDateToView(SimpleDateFormat format, Date date, String className, TextView textView) {
        String formatted = format.format(date);
        g.b(formatted, className);
        textView.setText(formatted);
    }

    /** Same as formatDateToView (the order state page's name). */
    public static void setFormattedDate(SimpleDateFormat format, Date date, String className, TextView textView) {
        formatDateToView(format, date, className, textView);
    }

    public static void formatToView(Object[] args, int length, String format, String className, TextView view) {
        // Only the first length entries of args are used. ({1, 2, 3}, 2, "%d-%d") gives "1-2". A
        // length past args.length pads with null, which a %s prints as "null". A negative length
        // throws NegativeArraySizeException.
        String result = String.format(format, Arrays.copyOf(args, length));
        g.d(result, className);
        view.setText(result);
    }

    /** Same as isSessionValid. */
    public static boolean isLoggedIn(String tag) {
        return isSessionValid(tag);
    }

    public static boolean isSessionValid(String tag) {
        LoginManager manager = LoginManager.getInstance();
        g.b(manager, tag);
        // Reads the LoginManager singleton on each call, so the answer follows the latest login or
        // logout.
        return manager.isLoggedIn();
    }

    public static e.h.a.o.d createRequestOptions(int width, int height, String message) {
        e.h.a.o.d options = new e.h.a.o.d().k(width).g(height);
        g.b(options, message);
        return options;
    }

    public static double sinScale(double value, double multiplier, double offset) {
        // value is in radians; value π/2, multiplier 10 and offset 5 give 10 * 1 + 5 = 15.
        return Math.sin(value) * multiplier + offset;
    }

    public static UserInfoData loadUserInfo(String tag) {
        LoginManager manager = LoginManager.getInstance();
        g.b(manager, tag);
        // Comes from the same singleton as isSessionValid, with no check that a user is logged in.
        return manager.getUserInfo();
    }

    public static float scaleOffset(float value, float offset, float multiplier, float extra) {
        // The offset is taken away before scaling: (7 - 2) * 3 + 1 = 16.
        return (value - offset) * multiplier + extra;
    }

    /** Same as deserialize: the object serialized in the stream. */
    public static Object readObject(ByteArrayInputStream io) {
        return deserialize(io);
    }

    public static Object deserialize(ByteArrayInputStream io) {
        try {
            // Only one object is read. Any Throwable, including IOException and
            // ClassNotFoundException, is thrown on unchanged by rethrowUnchecked, not wrapped.
            ObjectInputStream in = new ObjectInputStream(io);
            return in.readObject();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static String readEditText(EditText editText, String className) {
        g.b(editText, className);
        return editText.getText().toString();
    }

    public static String getAppString(int resId, String className) {
        // Goes through getApplicationContext, unlike getString above, which uses the app context
        // directly.
        String string = MalFinanceApp.getAppContext().getApplicationContext().getString(resId);
        g.b(string, className);
        return string;
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        // Returns the whole builder text, including anything appended earlier.
        // RecyclerView.exceptionLabel() is not public; this is the same text from public getters.
        builder.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager())
                .append(", context:").append(recyclerView.getContext());
        return builder.toString();
    }

    public static String getTrimmedJsonString(JsonArray json, int index, String className) {
        // A JsonElement's toString gives its JSON text, so a string element keeps its quotes: abc
        // comes back as "abc" with the quote marks. An index out of range throws
        // IndexOutOfBoundsException.
        String raw = json.get(index).toString();
        g.b(raw, className);
        return h.H(raw).toString();
    }

    public static String concatStringInt(String first, int second) {
        // Uses Java string concatenation: the int is written in decimal, so ("Lv", 3) gives "Lv3",
        // and a null String is written as "null". The other concat methods below work the same
        // way.
        return first + second;
    }

    public static String concatStringIntString(String first, int second, String third) {
        return first + second + third;
    }

    public static String concatStringIntStringInt(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }

    public static String concatStringLong(String first, long second) {
        return first + second;
    }

    public static String concatStringFragmentString(String first, Fragment second, String third) {
        // The Fragment is written with its toString.
        return first + second + third;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    public static float dimensionToPixels(Context context, int unit, float value) {
        // unit is a TypedValue.COMPLEX_UNIT_ constant; with COMPLEX_UNIT_DIP, value 8 and a
        // density of 2.0 give 16 pixels.
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    public static String concatFourStrings(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String concatFiveStrings(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String appendIntChar(StringBuilder builder, int number, char separator) {
        // This and the append methods below change the caller's builder and return all of its
        // text, so repeated calls on one builder accumulate: appending 3 and ',' to "a" returns
        // "a3,".
        builder.append(number);
        builder.append(separator);
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLongString(StringBuilder builder, long lastFour, String suffix) {
        // The long is appended in full decimal form, not cut to any number of digits.
        builder.append(lastFour);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendTriple(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static StringBuilder newBuilderChar(char initial) {
        // append(char) adds the character itself, not its numeric code.
        return new StringBuilder().append(initial);
    }

    public static StringBuilder newEmptyBuilder(TextView view, String className) {
        // The view is only passed to g.b; the builder returned is always empty and not tied to the
        // view.
        g.b(view, className);
        return new StringBuilder();
    }

    /** Same as newEmptyBuilder: an empty builder for the text of view (the dealer page's name). */
    public static StringBuilder checkedBuilder(TextView view, String className) {
        return newEmptyBuilder(view, className);
    }

    /** Same as newEmptyBuilder (the order state page's name). */
    public static StringBuilder newStringBuilder(TextView view, String className) {
        return newEmptyBuilder(view, className);
    }

    /** text parsed with pattern (US digits); a text that does not parse throws ParseException, undeclared. */
    public static Date parseDate(String pattern, String className, String text) {
        try {
            // Locale.US keeps month and day names in English whatever the device's locale. parse
            // reads from the start of text and ignores any characters after a match. The format is
            // lenient by default, so an out-of-range field rolls over into the next one.
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(text);
            g.b(date, className);
            return date;
        } catch (java.text.ParseException e) {
            throw rethrowUnchecked(e);
        }
    }

    /** Sets viewId text on the holder and returns a fresh StringBuilder. */
    public static StringBuilder setHolderText(BaseViewHolder holder, int viewId, String text) {
        holder.setText(viewId, text);
        // The builder returned is new and empty, and has nothing to do with the holder.
        return new StringBuilder();
    }

    public static float getJsonFloat(JsonArray array, int index, String className) {
        JsonElement element = array.get(index);
        g.b(element, className);
        // getAsFloat throws if the element is not a primitive that reads as a float, such as an
        // object, an array or a non-numeric string.
        return element.getAsFloat();
    }

    public static StringBuilder newBuilderString(String message) {
        return new StringBuilder().append(message);
    }

    public static StringBuilder newBuilderStringInt(String prefix, int code, String suffix) {
        // ("Error ", 404, "!") starts the builder as "Error 404!".
        return new StringBuilder().append(prefix).append(code).append(suffix);
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // At each call site, T is inferred as an unchecked type, so a checked Throwable passes
        // through without a throws clause. The cast is erased, so the original exception object is
        // thrown unchanged. The method never returns; its RuntimeException return type lets
        // callers write "throw rethrowUnchecked(e)" so the branch visibly ends.
        throw (T) throwable;
    }
}
