// Stand-in for okhttp3.RequestBody (minified t2.e0); its contentType() returns t2.y, so it can't extend RequestBody: toRequestBody() and converterFactory() hand it to OkHttp/Retrofit.
package t2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import retrofit2.Converter;
import retrofit2.Retrofit;

public abstract class e0 {
    public static final a Companion = new a();

    public abstract y contentType();

    public long contentLength() throws IOException {
        return -1L;
    }

    public abstract void writeTo(BufferedSink sink) throws IOException;

    /** The OkHttp RequestBody that writes this body. */
    public final RequestBody toRequestBody() {
        e0 body = this;
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                y type = body.contentType();
                return type != null ? type.mediaType : null;
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink);
            }
        };
    }

    /** A Retrofit converter factory for @Body parameters declared as e0 (or a subclass). */
    public static Converter.Factory converterFactory() {
        return new Converter.Factory() {
            @Override
            public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                  Annotation[] methodAnnotations, Retrofit retrofit) {
                if (type instanceof Class && e0.class.isAssignableFrom((Class<?>) type)) {
                    return (Converter<e0, RequestBody>) e0::toRequestBody;
                }
                return null;
            }
        };
    }

    /** The Companion: a(content, mediaType) = create(String, MediaType). */
    public static final class a {
        a() {
        }

        public e0 a(String content, y mediaType) {
            RequestBody body = RequestBody.create(content, mediaType != null ? mediaType.mediaType : null);
            return new e0() {
                @Override
                public y contentType() {
                    // Returns the media type exactly as passed, even without a charset, while the
                    // real create(String, MediaType) reports it with "; charset=utf-8" added, the
                    // charset this body is written in.
                    return mediaType;
                }

                @Override
                public long contentLength() throws IOException {
                    return body.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    body.writeTo(sink);
                }
            };
        }
    }
}
