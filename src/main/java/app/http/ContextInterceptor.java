/*
 * Copies each outgoing request with the User-Agent header set to the app's package name, then
 * hands that copy on down the OkHttp chain.
 */
package app.http;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Names the app in the User-Agent of every survey request.
 */
public class ContextInterceptor implements Interceptor {

    public final Context context;

    public ContextInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already set on the request instead of adding a second
        // one.
        Request request = chain.request().newBuilder()
                .header("User-Agent", context.getPackageName())
                .build();
        return chain.proceed(request);
    }
}
