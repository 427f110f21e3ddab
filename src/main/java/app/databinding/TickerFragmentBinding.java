/*
 * Abstract binding for the ticker fragment layout. It exposes the list, progress, empty-state,
 * container and swipe-refresh views, and stores the adapter, layout manager, refresh listener and
 * ticker model as bindable fields with getters. The setters are left to a concrete subclass, and
 * instances are created by inflating the fragment_ticker layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.ticker.TickerViewModel;
import app.model.ClickCallbackHolder;

public abstract class TickerFragmentBinding extends ViewDataBinding {

    @Bindable
    public RecyclerView.Adapter mAdapter;

    @Bindable
    public LinearLayoutManager mLayoutManager;

    @Bindable
    public ClickCallbackHolder mRefreshListener;

    @Bindable
    public TickerViewModel mTicker;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The views are stored in the order given, so the caller's arguments must follow this
     * parameter order.
     */
    public TickerFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyView, FrameLayout container, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.container = container;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Each getter returns its field as it is, which is null until a value has been assigned.
     */
    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Nullable
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @Nullable
    public ClickCallbackHolder getRefreshListener() {
        return mRefreshListener;
    }

    @Nullable
    public TickerViewModel getTicker() {
        return mTicker;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    public abstract void setRefreshListener(@Nullable ClickCallbackHolder refreshListener);

    public abstract void setTicker(@Nullable TickerViewModel ticker);

    /**
     * With attachToRoot false, the root only supplies layout parameters and the inflated view is
     * not added to it.
     */
    @NonNull
    public static TickerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TickerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_ticker through the data binding machinery and casts the binding it
        // creates to this base type.
        return (TickerFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ticker, root, attachToRoot, bindingComponent);
    }
}
