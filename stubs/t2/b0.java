// Stand-in for okhttp3.Request (minified t2.b0); Request is final, so this holds one. b0.a = Request.Builder.
package t2;

import okhttp3.Request;

public final class b0 {
    public final Request request;

    public b0(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return request.toString();
    }

    /** Request.Builder: c = header, b = cacheControl, a = build. */
    public static final class a {
        private final Request.Builder builder;

        public a(b0 request) {
            this.builder = request.request.newBuilder();
        }

        public a c(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public a b(e_2 cacheControl) {
            builder.cacheControl(cacheControl.cacheControl);
            return this;
        }

        public b0 a() {
            return new b0(builder.build());
        }
    }
}
