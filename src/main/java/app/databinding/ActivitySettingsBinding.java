/*
 * Abstract view holder for the settings activity layout, exposing the included app bar's own
 * binding and a FrameLayout container as final fields that the constructor sets once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;

public abstract class ActivitySettingsBinding extends ViewDataBinding {

    @NonNull
    public final AppBarBinding settingsContent;

    @NonNull
    public final FrameLayout container;

    public ActivitySettingsBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, AppBarBinding settingsContent,
                                      FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsContent = settingsContent;
        this.container = container;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component held by DataBindingUtil, which may be
        // null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching, so the caller must attach the returned root
        // view itself.
        return (ActivitySettingsBinding) inflateInternal(inflater, R.layout.activity_settings, null, false, bindingComponent);
    }

}
