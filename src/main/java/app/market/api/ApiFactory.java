/*
 * Builds Retrofit instances over a new OkHttp client whose connect timeout is given in
 * milliseconds, 10000 by default.
 */
package app.market.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class ApiFactory {

    public static Retrofit createService(Converter.Factory converter, String baseUrl) {
        return createServiceWithTimeout(converter, baseUrl, 10000);
    }

    public static Retrofit createServiceWithTimeout(Converter.Factory converter, String baseUrl, long timeout) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(timeout, TimeUnit.MILLISECONDS);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(httpClient.build());
        // With a null converter only Retrofit's built-in converters apply, and those cannot
        // produce the JSON models.
        if (converter != null) {
            builder.addConverterFactory(converter);
        }

        return builder.build();
    }

}
