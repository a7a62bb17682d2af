// Stand-in for okhttp3.OkHttpClient (minified t2.a0): a real OkHttpClient built from a0.a, the minified OkHttpClient.Builder.
package t2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class a0 extends OkHttpClient {

    public a0(a builder) {
        super(builder.toOkHttp());
    }

    /**
     * OkHttpClient.Builder: c_3 = interceptors, k = cache, f = retryOnConnectionFailure; a = addInterceptor,
     * c = protocols, e = sslSocketFactory, b / d / f = connect / read / write timeout.
     */
    public static final class a {
        public final List<x> c_3 = new ArrayList<>();
        public d k;
        public boolean f = true;

        private List<Protocol> protocols;
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager trustManager;
        private long connectTimeoutMillis = -1L;
        private long readTimeoutMillis = -1L;
        private long writeTimeoutMillis = -1L;

        public a a(x interceptor) {
            c_3.add(interceptor);
            return this;
        }

        public a c(List<Protocol> protocols) {
            this.protocols = protocols;
            return this;
        }

        public a e(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
            return this;
        }

        public a b(long timeout, TimeUnit unit) {
            connectTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public a d(long timeout, TimeUnit unit) {
            readTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public a f(long timeout, TimeUnit unit) {
            writeTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        OkHttpClient.Builder toOkHttp() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            for (x interceptor : c_3) {
                builder.addInterceptor(interceptor);
            }
            if (protocols != null) {
                builder.protocols(protocols);
            }
            // A null factory or trust manager is silently ignored here, whereas the real
            // sslSocketFactory(factory, trustManager) rejects null.
            if (sslSocketFactory != null && trustManager != null) {
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }
            if (k != null) {
                builder.cache(k.cache);
            }
            builder.retryOnConnectionFailure(f);
            // A negative timeout passed to b, d or f is stored as given and skipped here, so
            // OkHttp's default stays; the real builder throws IllegalArgumentException for it.
            if (connectTimeoutMillis >= 0) {
                builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
            }
            if (readTimeoutMillis >= 0) {
                builder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
            }
            if (writeTimeoutMillis >= 0) {
                builder.writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS);
            }
            return builder;
        }
    }
}
