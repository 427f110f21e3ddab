/*
 * Lazily builds a shared OkHttpClient with a ContextInterceptor and returns it on later calls.
 */
package app.http;

import android.content.Context;

import okhttp3.OkHttpClient;

public class HttpClientProvider {
    public static OkHttpClient client;

    public static OkHttpClient getClient(Context context) {
        // The first non-null context fixes the interceptor; until then, null is returned.
        if (client == null && context != null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new ContextInterceptor(context))
                    .build();
        }
        return client;
    }
}
