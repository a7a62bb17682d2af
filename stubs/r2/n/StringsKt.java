// Stand-in for kotlin.text.StringsKt under the name r2.n.StringsKt: H = trim(CharSequence).
package r2.n;

public final class StringsKt {
    private StringsKt() {
    }

    public static CharSequence H(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
