package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holder for live_message_editor: one title text view and its titleText variable, set through the
 * abstract setter.
 */
public abstract class LiveMessageEditorBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @Bindable
    public String translation;

    public LiveMessageEditorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setTitleText(@Nullable String titleText);
}
