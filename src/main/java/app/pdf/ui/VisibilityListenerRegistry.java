/*
 * Fans each onHide and onShow call out to every registered listener. Because it is itself a
 * VisibilityListener, it can stand wherever a single listener is expected.
 */
package app.pdf.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.kh_2;
import com.pspdfkit.internal.rh_2;

public class VisibilityListenerRegistry implements VisibilityListener {

    @NonNull
    public final rh_2<VisibilityListener> listeners = new rh_2<>();

    @Override
    public void onHide(@NonNull View view) {
        for (VisibilityListener listener : this.listeners) {
            listener.onHide(view);
        }
    }

    @Override
    public void onShow(@NonNull View view) {
        for (VisibilityListener listener : this.listeners) {
            listener.onShow(view);
        }
    }

    public void addListener(@NonNull VisibilityListener listener) {
        // The listener and its parameter name go to kh_2.a before the collection is changed;
        // removal does the same.
        kh_2.a(listener, "listener");
        this.listeners.a(listener);
    }

    public void removeListener(@NonNull VisibilityListener listener) {
        kh_2.a(listener, "listener");
        this.listeners.c(listener);
    }
}
