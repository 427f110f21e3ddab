/*
 * Callback that receives one non-null string value in each onReceived call.
 */
package app.events;

import androidx.annotation.NonNull;

public interface StringListener {
    void onReceived(@NonNull String value);
}
