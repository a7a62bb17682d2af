// Stand-in for kotlin.text.Charsets (minified r2.n.a): a = UTF_8.
package r2.n;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a {
    public static final Charset a = Charsets.UTF_8;

    private a() {
    }
}
