/*
 * Parses a response body into the requested type after first checking that it parses as a
 * ResultResponse at all.
 */
package app.network.gson;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final Type type;

    public CustomGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // The body can be read only once, so it is buffered into a string that both parses below
        // reuse.
        String response = responseBody.string();
        ResultResponse baseResponse = gson.fromJson(response, ResultResponse.class);
        //响应体无法解析出ResultResponse时抛出异常
        if (baseResponse == null) {
            throw new NullPointerException();
        }
        //这里解析了两次 可以优化 提高性能
        return gson.fromJson(response, type);
    }
}
