/*
 * Hands query result records to a caller-supplied callback; the callback runs on the calling
 * thread, before `dispatchResults` returns.
 */
package app.framework;

import androidx.annotation.NonNull;

import app.data2.NestedDataMap;

import java.util.List;

public class ResultsNotifier {

    public static void dispatchResults(@NonNull ResultsCallback callback, NestedDataMap params, List<NestedDataMap> records) {
        callback.onResults(records);
    }

    /**
     * Implemented by callers that receive the record list passed to `dispatchResults`.
     */
    public interface ResultsCallback {
        void onResults(List<NestedDataMap> records);
    }
}
