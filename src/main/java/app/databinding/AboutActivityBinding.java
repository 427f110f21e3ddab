/*
 * Declares the typed binding for the about screen, holding its version text view and the included
 * app bar binding. Callers get an instance through inflate, which inflates the activity_about
 * layout with no parent, leaves it unattached, and returns the concrete binding that the
 * data-binding runtime creates for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AboutActivityBinding extends androidx.databinding.ViewDataBinding {

    public AboutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView versionText
            , AppBarBinding footerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.versionText = versionText;
        this.footerBinding = footerBinding;
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView versionText;
    @NonNull
    public final AppBarBinding footerBinding;

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component, so adapters registered through
        // DataBindingUtil apply here.
        return inflate(inflater
                , androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AboutActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<AboutActivityBinding>inflateInternal(inflater, de.callemex.MeinKlub.R.layout.activity_about, null, false, component);
    }
}
