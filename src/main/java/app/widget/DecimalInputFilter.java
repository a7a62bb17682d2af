/*
 * Limits how many digits may follow the decimal separator in an edit field, treating either a dot
 * or a comma as that separator.
 */
package app.widget;

import android.text.InputFilter;
import android.text.Spanned;

import org.jetbrains.annotations.Nullable;

public final class DecimalInputFilter implements InputFilter {

    public int maxDecimalPlaces;

    public DecimalInputFilter(int maxDecimalPlaces) {
        this.maxDecimalPlaces = maxDecimalPlaces;
    }

    @Override
    @Nullable
    public CharSequence filter(@Nullable CharSequence source, int start, int end, @Nullable Spanned dest, int dstart, int dend) {
        int dLen = dest.length();
        int cursorPosition = -1;
        for (int i = 0; i < dLen; ++i) {
            char ch = dest.charAt(i);
            char separator = '.';
            if (ch != separator) {
                separator = ',';
                if (ch != separator) {
                    continue;
                }
            }

            cursorPosition = i;
            break;
        }

        //已有小数点时：不允许再输入小数点，小数位数超出上限时拦截输入
        if (cursorPosition >= 0) {
            if (!(source.equals(".") || source.equals(","))) {
                if (dend <= cursorPosition)
                    return null;
                // Example with maxDecimalPlaces 2: in 1.5 the separator is at 1 and 3 - 1 = 2, so
                // another digit is accepted; in 1.55 the result is 3, so the input is rejected.
                if (dLen - cursorPosition <= maxDecimalPlaces)
                    return null;
            }
            // Reaching here rejects the input, including a second separator.
            return "";
        }
        return null;
    }
}
