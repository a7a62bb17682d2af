/*
 * Logs each HTTP exchange through a Logger as it passes through the interceptor chain, in as much
 * detail as level asks for, and hands a summary HttpLogBean to Logger.onHttpLog once a response
 * has arrived. The request lines are written before the call goes on, and the status, headers and
 * body lines after it. level is read once per call, so changing it in the middle of a call never
 * mixes two levels. A call that fails with an IOException logs one failure line, gets no summary,
 * and rethrows the exception to the caller.
 */
package com.garvarex.exchange.net.interceptor;

import com.garvarex.exchange.net.json.HttpLogBean;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import t2.b0;
import t2.f0;
import t2.x;

/**
 * OkHttp interceptor that writes each request and response to a Logger, line by line ("--> POST url",
 * headers, body, "<-- 200 url (12ms)", "<-- END HTTP"), as much as level asks for. Level NONE passes
 * the call through untouched.
 */
public final class HttpLoggingInterceptor implements x {

    /** How much of each exchange is logged. */
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /** Receives the log lines; onHttpLog gets a summary of the whole exchange. */
    public interface Logger {
        void log(String message);

        default void onHttpLog(HttpLogBean httpLog) {
        }
    }

    private static final Charset UTF8 = StandardCharsets.UTF_8;

    public final Logger logger;

    /** Set directly by ApiManager; never null. */
    public volatile Level level = Level.NONE;

    /**
     * A null logger is rejected here because every logged line goes through it without further
     * checks.
     */
    public HttpLoggingInterceptor(Logger logger) {
        if (logger == null) {
            throw new NullPointerException("logger == null");
        }
        this.logger = logger;
    }

    /**
     * Rejects null so the NONE comparison in the intercept method always sees a real level; it
     * returns this so calls can be chained.
     */
    public HttpLoggingInterceptor setLevel(Level level) {
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public f0 a(x.a chain) throws IOException {
        // A local copy, so a level set by another thread during this call takes effect only from
        // the next call.
        Level level = this.level;
        b0 wrapped = chain.request();
        if (level == Level.NONE) {
            return chain.a(wrapped);
        }
        // BODY includes everything HEADERS logs, so logHeaders is true at both levels.
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;
        Request request = wrapped.request;
        HttpLogBean bean = new HttpLogBean();
        bean.method = request.method();
        bean.url = request.url().toString();

        RequestBody requestBody = request.body();
        String start = "--> " + request.method() + " " + request.url();
        // At BASIC the size goes on the start line, because no END line is written; contentLength
        // may be -1 when the length is unknown.
        if (!logHeaders && requestBody != null) {
            start += " (" + requestBody.contentLength() + "-byte body)";
        }
        logger.log(start);
        if (logHeaders) {
            // The body's type is printed only when the request has no Content-Type header of its
            // own, so the type never appears twice.
            if (requestBody != null && requestBody.contentType() != null && request.header("Content-Type") == null) {
                logger.log("Content-Type: " + requestBody.contentType());
            }
            logHeaders(request.headers());
            if (!logBody || requestBody == null) {
                logger.log("--> END " + request.method());
            } else {
                Buffer buffer = new Buffer();
                // The body is copied into a separate Buffer and decoded with the charset from its
                // content type, falling back to UTF-8.
                requestBody.writeTo(buffer);
                String text = buffer.readString(charsetOf(requestBody.contentType()));
                bean.requestBody = text;
                logger.log("");
                logger.log(text);
                logger.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
            }
        }

        // The timer covers only the rest of the chain, not the request logging above.
        long startNs = System.nanoTime();
        f0 result;
        try {
            result = chain.a(wrapped);
        } catch (IOException e) {
            // No HttpLogBean is delivered for a failed call; the exception reaches the caller
            // unchanged.
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        Response response = result.response;
        bean.code = response.code();
        bean.message = response.message();
        bean.tookMs = tookMs;

        ResponseBody responseBody = response.body();
        // Without a body the length is -1, which the status line prints as "unknown-length".
        long contentLength = responseBody != null ? responseBody.contentLength() : -1L;
        String size = contentLength != -1L ? contentLength + "-byte" : "unknown-length";
        // An empty status message is left out, e.g. "<-- 200 OK url (12ms, 512-byte body)" at
        // BASIC, or "<-- 204 url (3ms)" at HEADERS.
        logger.log("<-- " + response.code() + (response.message().isEmpty() ? "" : " " + response.message())
                + " " + response.request().url() + " (" + tookMs + "ms"
                + (!logHeaders ? ", " + size + " body" : "") + ")");
        if (logHeaders) {
            logHeaders(response.headers());
            if (!logBody || responseBody == null) {
                logger.log("<-- END HTTP");
            } else {
                BufferedSource source = responseBody.source();
                // Asks the source to buffer the whole body, then reads a clone, so the bytes stay
                // in the source's buffer for whoever consumes the response.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer().clone();
                String text = buffer.readString(charsetOf(responseBody.contentType()));
                bean.responseBody = text;
                // An empty body adds no blank line and no text line, only the END line.
                if (text.length() > 0) {
                    logger.log("");
                    logger.log(text);
                }
                logger.log("<-- END HTTP (" + buffer.size() + "-byte body)");
            }
        }
        // Called for every completed exchange at BASIC, HEADERS and BODY; the body fields stay
        // null below BODY.
        logger.onHttpLog(bean);
        return result;
    }

    /**
     * One line per header entry, so a name that repeats is printed once for each of its values, in
     * order.
     */
    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    /**
     * For example "application/json; charset=ISO-8859-1" gives ISO-8859-1, while a missing type or
     * a type without a charset gives UTF-8.
     */
    private static Charset charsetOf(MediaType type) {
        Charset charset = type != null ? type.charset(UTF8) : null;
        return charset != null ? charset : UTF8;
    }
}
