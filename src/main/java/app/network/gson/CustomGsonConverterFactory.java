/*
 * Plugs into Retrofit so that response bodies are parsed by CustomGsonResponseBodyConverter while
 * request bodies are serialized by the standard Gson converter, both using the one Gson instance
 * held here.
 */
package app.network.gson;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class CustomGsonConverterFactory extends Converter.Factory {

    /**
     * Uses a Gson with default settings.
     */
    public static CustomGsonConverterFactory createDefault() {
        Gson gson = new Gson();
        return new CustomGsonConverterFactory(gson);
    }

    public CustomGsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    public final Gson gson;

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new CustomGsonResponseBodyConverter<>(this.gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                     Annotation[] methodAnnotations, Retrofit retrofit) {
        // A new GsonConverterFactory is built around the same Gson on each call, and only its
        // request converter is used.
        return retrofit2.converter.gson.GsonConverterFactory.create(this.gson)
                .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
