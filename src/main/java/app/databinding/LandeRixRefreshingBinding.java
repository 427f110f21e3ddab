/*
 * Binds the live_messages_refreshing layout, which holds a progress bar, to a
 * PlaceholderViewModel. Both static helpers bind a view that is already inflated rather than
 * inflating one, and return this type through a cast.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.content4.PlaceholderViewModel;
import de.callemex.MeinKlub.R;

public abstract class LandeRixRefreshingBinding extends ViewDataBinding {
    @Bindable
    public PlaceholderViewModel mViewModel;
    @NonNull
    public final ProgressBar progressBar;

    public LandeRixRefreshingBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, final ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    public static LandeRixRefreshingBinding inflate(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LandeRixRefreshingBinding bind(@NonNull final View view,
                                                     @Nullable final Object component) {
        // The cast assumes view is the root of live_messages_refreshing, because the library
        // chooses the binding class from that layout id.
        return (LandeRixRefreshingBinding) ViewDataBinding
                .bind(component, view, R.layout.live_messages_refreshing);
    }

    public abstract void setViewModel(@Nullable PlaceholderViewModel viewModel);
}
