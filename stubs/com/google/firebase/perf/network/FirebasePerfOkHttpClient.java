// Stand-in for Firebase Performance's FirebasePerfOkHttpClient (firebase-perf needs firebase-config,
// which Maven Central does not serve): runs the OkHttp call as given; no traces are recorded.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
