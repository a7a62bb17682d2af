// Stand-in for okhttp3.Response (minified t2.f0); Response is final, so this holds one. f0.a = Response.Builder.
package t2;

import okhttp3.Headers;
import okhttp3.Response;

public final class f0 {
    public final Response response;

    public f0(Response response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return response.toString();
    }

    /** Response.Builder: field f = its headers builder, d = header (set), a = build. */
    public static final class a {
        private final Response.Builder builder;
        public final HeadersBuilder f;

        public a(f0 response) {
            this.builder = response.response.newBuilder();
            this.f = new HeadersBuilder(response.response.headers().newBuilder());
        }

        public a d(String name, String value) {
            f.builder.set(name, value);
            return this;
        }

        public f0 a() {
            return new f0(builder.headers(f.builder.build()).build());
        }
    }

    /** Headers.Builder: f = removeAll. */
    public static final class HeadersBuilder {
        final Headers.Builder builder;

        HeadersBuilder(Headers.Builder builder) {
            this.builder = builder;
        }

        public HeadersBuilder f(String name) {
            builder.removeAll(name);
            return this;
        }
    }
}
