// Stand-in for okhttp3.Interceptor (minified t2.x): a(chain) = intercept; x.a = Interceptor.Chain (request(), a(request) = proceed).
package t2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface x extends Interceptor {

    f0 a(a chain) throws IOException;

    /**
     * Unlike okhttp's abstract intercept, this default one delegates to a.
     */
    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        return a(new a(chain)).response;
    }

    final class a {
        public final Interceptor.Chain chain;

        public a(Interceptor.Chain chain) {
            this.chain = chain;
        }

        public b0 request() {
            return new b0(chain.request());
        }

        public f0 a(b0 request) throws IOException {
            return new f0(chain.proceed(request.request));
        }
    }
}
