/*
 * Holds static forwards with no state. Every method but u1 hands its arguments unchanged to
 * CommonUtils and returns its result, so behaviour on null or malformed input is whatever
 * CommonUtils does there. u1 alone does its own parsing and never throws.
 */
package e.l.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.common.CommonUtils;
import app.otc.dialog.PositionListener;

/**
 * The static helpers the app calls under this short name (an R8-merged class): Kotlin stdlib ones (s = compareValues,
 * l1 = sortWith, g = mutableListOf, u1 = toDoubleOrNull, o = a PositionListener's default-argument call) and app
 * ones handed on to CommonUtils (j1 = toast, m1 = load bitmap, r = numeric compare, I0 = load image, v0 = show or
 * mask an asset amount, U = getString, D1 = socket payload to text, i1 = number without trailing zeros,
 * s0 = phone number check).
 */
public final class l {
    private l() {
    }

    // ---- Kotlin stdlib ----

    /** Null-first comparison of two comparable values. */
    public static <T extends Comparable<? super T>> int s(T a, T b) {
        return CommonUtils.compareValues(a, b);
    }

    /** Sorts the list in place with the comparator. */
    public static <T> void l1(List<T> list, Comparator<? super T> comparator) {
        CommonUtils.sortWith(list, comparator);
    }

    /** A new mutable list of the items. */
    @SafeVarargs
    public static <T> ArrayList<T> g(T... items) {
        // The varargs array is passed on as it is; a call with no items passes an empty array.
        return CommonUtils.listOf(items);
    }

    /** The number the text spells, or null when it spells none. */
    public static Double u1(String text) {
        // A null text gives null instead of letting Double.valueOf throw a NullPointerException.
        if (text == null) {
            return null;
        }
        try {
            // Double.valueOf ignores surrounding whitespace and takes Java float syntax: "2.50"
            // gives 2.5, " 3 " gives 3.0, "1e3" gives 1000.0.
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            // Text that is not a Java number, such as "1,5" or "abc", ends here as null.
            return null;
        }
    }

    /** Calls the listener with its default position where the mask says so. */
    public static void o(PositionListener listener, int position, int defaultsMask, Object unused) {
        CommonUtils.refresh(listener, position, defaultsMask, unused);
    }

    // ---- app helpers ----

    public static void j1(Context context, String message) {
        CommonUtils.showToast(context, message);
    }

    public static Bitmap m1(String pathOrBase64) {
        return CommonUtils.loadBitmap(pathOrBase64);
    }

    /** Numeric comparison of two amounts: -1, 0 or 1. */
    public static int r(String a, String b) {
        return CommonUtils.compare(a, b);
    }

    public static void I0(Context context, String url, ImageView view) {
        CommonUtils.loadImage(context, url, view);
    }

    public static void v0(boolean hidden, ImageView eye, TextView view, String text) {
        CommonUtils.toggleAssetVisibility(hidden, eye, view, text);
    }

    public static String U(int resId) {
        return CommonUtils.getString(resId);
    }

    public static String D1(byte[] data) {
        return CommonUtils.decompress(data);
    }

    public static String i1(String number) {
        return CommonUtils.stripZeros(number);
    }

    /** A phone number as typed without its country code: digits only. */
    public static boolean s0(String phone) {
        return CommonUtils.isNumeric(phone);
    }
}
