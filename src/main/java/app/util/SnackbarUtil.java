/*
 * Static view helpers with no state of their own. Snackbars go to SnackbarHelper. Styled text is
 * built as a SpannableString with up to three spans and set on the view. A single drawable is
 * placed on one side of a TextView through its compound drawables. All the span-text names forward
 * to setSpanText, so behaviour changes belong there.
 */
package app.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.leverage.SnackbarHelper;

/**
 * Small view helpers: snackbars on a container, a text with one part coloured, bolded and sized
 * (the base coin of a pair name), and a compound drawable on a text view.
 */
public final class SnackbarUtil {

    private SnackbarUtil() {
    }

    /** Shows msg in a snackbar on view; isSuccess picks the success look. */
    public static void show(@Nullable View view, @Nullable String msg, boolean isSuccess) {
        // Passes all three arguments on untouched; SnackbarHelper decides what a null view or
        // message does.
        SnackbarHelper.showSnackbar(view, msg, isSuccess);
    }

    public static void showSnackbar(@Nullable View view, @Nullable String msg, boolean isSuccess) {
        show(view, msg, isSuccess);
    }

    /**
     * Sets text on textView with [colorStart, colorEnd) in color, [boldStart, boldEnd) bold when bold,
     * and [sizeStart, sizeEnd) at sizeSp (sp). Ranges are clipped to the text.
     */
    public static void setSpanText(TextView textView, String text, int color, int colorStart, int colorEnd,
                                   boolean bold, int boldStart, int boldEnd, int sizeSp, int sizeStart, int sizeEnd) {
        if (textView == null) return;
        String value = text == null ? "" : text;
        SpannableString span = new SpannableString(value);
        // Only the end of each range is clipped to len; starts are used as given, so callers keep
        // them between 0 and len. Example: for "BTC/USDT" (len 8), colour 0..3 colours "BTC", and
        // colour 5..20 is clipped to 5..8.
        int len = value.length();
        // A range whose clipped end is not past its start is skipped. So empty text, a range of
        // 6..6, or 9..12 on "BTC/USDT" adds no span.
        if (Math.min(colorEnd, len) > colorStart) {
            span.setSpan(new ForegroundColorSpan(color), colorStart, Math.min(colorEnd, len), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold && Math.min(boldEnd, len) > boldStart) {
            span.setSpan(new StyleSpan(Typeface.BOLD), boldStart, Math.min(boldEnd, len), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A sizeSp of 0 or below means no size change, whatever the range.
        if (sizeSp > 0 && Math.min(sizeEnd, len) > sizeStart) {
            span.setSpan(new AbsoluteSizeSpan(sizeSp, true), sizeStart, Math.min(sizeEnd, len), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    /**
     * Forwards unchanged to setSpanText; setHighlightSpan, highlightText and applyName below do
     * the same.
     */
    public static void setHighlight(TextView textView, String text, int color, int colorStart, int colorEnd,
                                    boolean bold, int boldStart, int boldEnd, int sizeSp, int sizeStart, int sizeEnd) {
        setSpanText(textView, text, color, colorStart, colorEnd, bold, boldStart, boldEnd, sizeSp, sizeStart, sizeEnd);
    }

    public static void setHighlightSpan(TextView textView, String text, int color, int colorStart, int colorEnd,
                                        boolean bold, int boldStart, int boldEnd, int sizeSp, int sizeStart, int sizeEnd) {
        setSpanText(textView, text, color, colorStart, colorEnd, bold, boldStart, boldEnd, sizeSp, sizeStart, sizeEnd);
    }

    public static void highlightText(TextView textView, String text, int color, int colorStart, int colorEnd,
                                     boolean bold, int boldStart, int boldEnd, int sizeSp, int sizeStart, int sizeEnd) {
        setSpanText(textView, text, color, colorStart, colorEnd, bold, boldStart, boldEnd, sizeSp, sizeStart, sizeEnd);
    }

    public static void applyName(TextView textView, String text, int color, int colorStart, int colorEnd,
                                 boolean bold, int boldStart, int boldEnd, int sizeSp, int sizeStart, int sizeEnd) {
        setSpanText(textView, text, color, colorStart, colorEnd, bold, boldStart, boldEnd, sizeSp, sizeStart, sizeEnd);
    }

    /**
     * Puts drawable on the side of textView that gravity names (Gravity.START/LEFT 3, TOP 48, END/RIGHT 5,
     * BOTTOM 80) with padding px between it and the text.
     */
    public static void setDrawable(View view, @Nullable Drawable drawable, int gravity, int padding) {
        // Any view that is not a TextView, null included, is left unchanged.
        if (!(view instanceof TextView)) return;
        TextView textView = (TextView) view;
        if (drawable != null) {
            // setCompoundDrawables draws by the drawable's bounds, so they are set to its
            // intrinsic size first. A drawable left at empty bounds would draw nothing.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // START and END become LEFT or RIGHT by the view's layout direction, so Gravity.START puts
        // the drawable on the right in a right-to-left layout.
        int g = Gravity.getAbsoluteGravity(gravity, textView.getLayoutDirection());
        Drawable left = (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? drawable : null;
        Drawable right = (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? drawable : null;
        // A horizontal side wins over a vertical one, so LEFT|TOP (51) fills only left.
        // Gravity.CENTER (17) matches no side, and a null drawable fills none, so both clear all
        // four drawables.
        Drawable top = (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP && left == null && right == null ? drawable : null;
        Drawable bottom = (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM && left == null && right == null ? drawable : null;
        textView.setCompoundDrawables(left, top, right, bottom);
        textView.setCompoundDrawablePadding(padding);
    }
}
