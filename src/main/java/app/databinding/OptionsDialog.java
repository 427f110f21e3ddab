/*
 * Declares the views of the kiosk activity layout (app bar, frame, list, refresh layout and
 * toolbar) and its bindable view model. Static helpers inflate the binding from that layout
 * without a parent. The abstract setViewModel is left to a subclass, and getViewModel returns
 * whatever that subclass last stored in the protected field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.epaper.EPaperKioskViewModel;

/**
 * Holds the kiosk screen's widgets and its view model. EPaperKioskBinding implements the setter.
 */
public abstract class OptionsDialog extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected EPaperKioskViewModel viewModel;

    /**
     * All five views come already found in the inflated layout. This constructor only stores them
     * and passes the local field count up.
     */
    protected OptionsDialog(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbar, FrameLayout frameLayout, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable EPaperKioskViewModel viewModel);

    @Nullable
    public EPaperKioskViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static OptionsDialog inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component set through DataBindingUtil, which may be null when
        // none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OptionsDialog inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false. The caller must add the root view to
        // a hierarchy itself, and no parent layout params are applied to it.
        return ViewDataBinding.<OptionsDialog>inflateInternal(inflater, R.layout.activity_epaper_kiosk, null, false, component);
    }
}
