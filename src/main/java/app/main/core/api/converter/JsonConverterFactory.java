/*
 * Converts Retrofit request and response bodies to and from JSON with one shared Gson. Every
 * response goes through ResponseConverter, which reads the whole body as text and rejects empty or
 * null JSON. On the request side, e0 bodies use their own toRequestBody, and every other @Body is
 * written by a Gson type adapter into a UTF-8 JSON request body.
 */
package app.main.core.api.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import t2.e0;

/**
 * Retrofit converter factory over Gson for the JSON API: responses (the {code,msg,data} envelope)
 * are decoded to the declared type; @Body values that are already request bodies (t2.e0) are sent
 * as they are, anything else is written as JSON.
 */
public final class JsonConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.get("application/json;charset=utf-8");

    public final Gson gson;

    /** A factory with a default Gson. */
    public static JsonConverterFactory createDefault() {
        return create(new Gson());
    }

    public static JsonConverterFactory create(Gson gson) {
        if (gson == null) {
            // Fails at setup rather than at the first request.
            throw new NullPointerException("gson == null");
        }
        return new JsonConverterFactory(gson);
    }

    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A converter is returned for every type, so Retrofit never consults a factory added after
        // this one for responses.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The check needs a raw Class; any other Type, such as a parameterized one, goes to Gson.
        if (type instanceof Class && e0.class.isAssignableFrom((Class<?>) type)) {
            return (Converter<e0, RequestBody>) e0::toRequestBody;
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestConverter<>(adapter);
    }

    /** Decodes one response body; an empty body is a parse error rather than a null result. */
    static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final TypeAdapter<T> adapter;

        ResponseConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody body) throws IOException {
            try {
                // string() reads the whole body into memory at once.
                String json = body.string();
                // A body of only spaces or line breaks also counts as empty.
                if (json.trim().isEmpty()) {
                    throw new JsonParseException("Empty response body");
                }
                T value = adapter.fromJson(json);
                // The literal JSON null decodes to null and is rejected, so callers always get a
                // value.
                if (value == null) {
                    throw new JsonParseException("Response body is JSON null");
                }
                return value;
            } finally {
                // The body is closed whether decoding succeeds or throws.
                body.close();
            }
        }
    }

    /** Writes a @Body value as JSON. */
    static final class JsonRequestConverter<T> implements Converter<T, RequestBody> {
        private final TypeAdapter<T> adapter;

        JsonRequestConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) {
            // The media type carries charset=utf-8, so the JSON text is encoded in UTF-8.
            return RequestBody.create(adapter.toJson(value), JSON);
        }
    }
}
