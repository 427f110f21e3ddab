// Stand-in for Firebase Performance's FirebasePerfUrlConnection (firebase-perf needs
// firebase-config, which Maven Central does not serve): hands the connection back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
