// Stand-in for Logger's minified PrettyFormatStrategy (e.q.a.g): g.b(null) = newBuilder(), the builder's
// fields a..e = methodCount, methodOffset, showThreadInfo, logStrategy, tag; g(builder, null) = build().
// Formatting is handed on to com.orhanobut.logger.PrettyFormatStrategy.
package e.q.a;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

public final class g implements FormatStrategy {
    private final PrettyFormatStrategy delegate;

    public g(a builder, Object unused) {
        PrettyFormatStrategy.Builder real = PrettyFormatStrategy.newBuilder()
                .methodCount(builder.a)
                .methodOffset(builder.b)
                .showThreadInfo(builder.c)
                .tag(builder.e);
        if (builder.d != null) {
            real.logStrategy(builder.d);
        }
        this.delegate = real.build();
    }

    public static a b(Object unused) {
        return new a();
    }

    @Override
    public void log(int priority, String tag, String message) {
        delegate.log(priority, tag, message);
    }

    /** PrettyFormatStrategy.Builder, with the library's defaults. */
    public static final class a {
        public int a = 2;
        public int b = 0;
        public boolean c = true;
        public LogStrategy d;
        public String e = "PRETTY_LOGGER";
    }
}
