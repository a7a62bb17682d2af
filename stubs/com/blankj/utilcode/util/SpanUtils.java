// Stand-in for com.blankj.utilcode.util.SpanUtils (shadows the served class: the app also calls its minified
// members a = append, b() = apply the pending span, c = create, fields K = pending type, b = pending text,
// n = underline flag). Only text segments with an underline flag are kept.
package com.blankj.utilcode.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public final class SpanUtils {
    /** Pending segment type: text. */
    public static final int TYPE_CHAR_SEQUENCE = 0;
    private static final int TYPE_NONE = -1;

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private boolean created;

    /** Type of the pending segment. */
    public int K = TYPE_NONE;
    /** Text of the pending segment. */
    public CharSequence b = "";
    /** Whether the pending segment is underlined. */
    public boolean n;

    public SpanUtils() {
        this(null);
    }

    public SpanUtils(TextView textView) {
        this.textView = textView;
    }

    /** Starts a new text segment; the one before it is added with its styles. */
    public SpanUtils append(CharSequence text) {
        b();
        K = TYPE_CHAR_SEQUENCE;
        b = text;
        return this;
    }

    public SpanUtils a(CharSequence text) {
        return append(text);
    }

    /** Underlines the current segment. */
    public SpanUtils setUnderline() {
        n = true;
        return this;
    }

    /** Adds the pending segment to the text, then clears its styles. */
    public void b() {
        if (created) {
            return;
        }
        // Only the underline flag is applied to a segment; the library's other pending styles,
        // such as colours, sizes and typefaces, have no fields in this stub and are never set.
        if (K == TYPE_CHAR_SEQUENCE && b != null) {
            int start = builder.length();
            builder.append(b);
            if (n) {
                builder.setSpan(new UnderlineSpan(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        K = TYPE_NONE;
        b = "";
        n = false;
    }

    /** The finished text, also set on the TextView given at construction. */
    public SpannableStringBuilder create() {
        b();
        if (textView != null) {
            textView.setText(builder);
        }
        created = true;
        return builder;
    }

    public SpannableStringBuilder c() {
        return create();
    }
}
