/*
 * Collects the lines an HTTP logging interceptor emits for one exchange in a shared buffer, and
 * writes the whole block under the tag "https" when a line starting with "<-- END HTTP" arrives.
 * Each line is first passed through formatJson, which re-indents it only if it is a bracketed
 * object or array. A line starting with "--> POST" or "--> GET" clears the buffer, so lines logged
 * before that request start are dropped. onHttpLog ignores its argument.
 */
package app.api;

import android.content.Context;

import com.garvarex.exchange.net.interceptor.HttpLoggingInterceptor;
import com.garvarex.exchange.net.json.HttpLogBean;

import app.util.LogUtils;

/**
 * 网络请求日志输出类，需要设置给HttpLoggingInterceptor
 */
public class JsonHttpLogger implements HttpLoggingInterceptor.Logger {

    /**
     * Holds every line since the last POST/GET start line. It has no locking, so log calls must
     * not overlap or their lines end up in one block.
     */
    public StringBuilder logBuilder = new StringBuilder();

    public JsonHttpLogger(Context context){
    }

    @Override
    public void onHttpLog(HttpLogBean httpLog) {
    }

    @Override
    public void log(String message) {
        try {
            if (message.startsWith("--> POST") || message.startsWith("--> GET")) {
                // Clearing here also drops an earlier exchange that never reached its END line.
                logBuilder.setLength(0);
            }

            //处理json日志格式
            String newMessage = formatJson(message);

            //显示日志
            logBuilder.append(newMessage + "\n");
            // Testing the formatted line is equivalent to testing the raw one, because formatJson
            // only rewrites lines that begin with "{" or "[".
            if (newMessage.startsWith("<-- END HTTP")) {
                LogUtils.logWithTag("https", logBuilder.toString());
            }
        } catch (Exception e) {
            // Any failure, such as a null message failing on startsWith, is printed and that line
            // is not buffered.
            e.printStackTrace();
        }
    }

    /**
     * Text must start and end with a matching bracket pair to be reformatted; anything else is
     * returned unchanged. Example: {"a":1,"b":[2]} becomes {, then tab "a":1, then tab "b":[, then
     * two tabs 2, then tab ], then }, each on its own line. Quotes are not tracked, so commas and
     * brackets inside string values are split the same way.
     */
    public static String formatJson(String json) {
        if ("".equals(json))
            return "";

        if ((json.startsWith("{") && json.endsWith("}")) || (json.startsWith("[") && json.endsWith("]"))) {
            StringBuilder journal = new StringBuilder();
            int length = json.length();
            int pre = 0;
            char last = 0;

            for (int i = 0; i < length; i++) {
                char c = json.charAt(i);
                switch (c) {
                    case ',':
                        journal.append(c);
                        // A comma directly after a backslash keeps the output on the same line;
                        // any other comma starts a new line at the current depth.
                        if (!("\\".equals(last + ""))) {
                            journal.append("\n");
                            appendIndent(journal, pre);
                        }
                        break;

                    case '}':
                    case ']':
                        journal.append("\n");
                        // Depth is lowered before indenting so the closing bracket lines up with
                        // its opener. If closers outnumber openers, depth goes negative and
                        // appendIndent writes nothing.
                        pre--;
                        appendIndent(journal, pre);
                        journal.append(c);
                        break;
                    case '[':
                    case '{':
                        journal.append(c);
                        journal.append("\n");
                        pre++;
                        appendIndent(journal, pre);
                        break;
                    default:
                        journal.append(c);
                        break;
                }
                last = c;
            }

            json = journal.toString();
        }
        return json;
    }

    /**
     * Writes one tab per level. A zero or negative indent appends nothing.
     */
    public static void appendIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }
}
