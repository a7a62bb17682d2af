// Stand-in for Logger's minified facade (e.q.a.e_2): e_2.a is the printer, e_2.a.b its logAdapters list.
// The printer is installed into com.orhanobut.logger.Logger, so Logger.d/t/... reach the adapters in b.
package e.q.a;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Printer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class e_2 {
    public static final AdapterPrinter a = new AdapterPrinter();

    static {
        Logger.printer(a);
    }

    private e_2() {
    }

    /** LoggerPrinter: formats each call and hands it to every loggable adapter in b. */
    public static final class AdapterPrinter implements Printer {
        public final List<LogAdapter> b = new CopyOnWriteArrayList<>();
        private final ThreadLocal<String> localTag = new ThreadLocal<>();

        /**
         * A null adapter is skipped here, while Logger's own printer rejects it with a
         * NullPointerException.
         */
        @Override public void addAdapter(LogAdapter adapter) { if (adapter != null) b.add(adapter); }
        @Override public void clearLogAdapters() { b.clear(); }
        @Override public Printer t(String tag) { if (tag != null) localTag.set(tag); return this; }
        @Override public void d(String message, Object... args) { log(Logger.DEBUG, null, message, args); }
        /**
         * Arrays go through String.valueOf here, not element by element as in Logger's printer.
         */
        @Override public void d(Object object) { log(Logger.DEBUG, null, String.valueOf(object)); }
        @Override public void e(String message, Object... args) { log(Logger.ERROR, null, message, args); }
        @Override public void e(Throwable throwable, String message, Object... args) { log(Logger.ERROR, throwable, message, args); }
        @Override public void w(String message, Object... args) { log(Logger.WARN, null, message, args); }
        @Override public void i(String message, Object... args) { log(Logger.INFO, null, message, args); }
        @Override public void v(String message, Object... args) { log(Logger.VERBOSE, null, message, args); }
        @Override public void wtf(String message, Object... args) { log(Logger.ASSERT, null, message, args); }

        @Override public void json(String json) {
            if (json == null || json.trim().isEmpty()) { d("Empty/Null json content"); return; }
            String text = json.trim();
            try {
                if (text.startsWith("{")) { d(new org.json.JSONObject(text).toString(2)); return; }
                if (text.startsWith("[")) { d(new org.json.JSONArray(text).toString(2)); return; }
                e("Invalid Json");
            } catch (org.json.JSONException ex) {
                e("Invalid Json");
            }
        }

        @Override public void xml(String xml) {
            if (xml == null || xml.isEmpty()) { d("Empty/Null xml content"); return; }
            // XML is logged as given here; Logger's printer re-indents it and logs an "Invalid
            // xml" error when it cannot parse it.
            d(xml);
        }

        @Override
        public synchronized void log(int priority, String tag, String message, Throwable throwable) {
            String text = message;
            if (throwable != null) {
                String trace = android.util.Log.getStackTraceString(throwable);
                text = text == null ? trace : text + " : " + trace;
            }
            if (text == null || text.isEmpty()) text = "Empty/NULL log message";
            for (LogAdapter adapter : b) {
                if (adapter.isLoggable(priority, tag)) adapter.log(priority, tag, text);
            }
        }

        private void log(int priority, Throwable throwable, String message, Object... args) {
            String tag = localTag.get();
            localTag.remove();
            String text = message == null ? null
                    : (args == null || args.length == 0 ? message : String.format(message, args));
            log(priority, tag, text, throwable);
        }
    }
}
