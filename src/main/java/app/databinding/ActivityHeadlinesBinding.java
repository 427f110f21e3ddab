/*
 * Holds the views of the activity_headlines layout and four values a layout binding can read: an
 * adapter, a layout manager, a click callback and a headlines view model. Callers get an instance
 * through inflate and then pass values to the abstract setters, which a concrete subclass
 * implements. The getters return whatever those setters last stored in the m-prefixed fields. The
 * header field is itself a nested binding for an included app bar layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import social.ui.ClickCallback;

public abstract class ActivityHeadlinesBinding extends ViewDataBinding {


    @NonNull
    public final AppBarBinding header;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView headlineList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @Bindable
    public RecyclerView.Adapter mAdapter;
    @Bindable
    public LinearLayoutManager mLayoutManager;
    @Bindable
    public ClickCallback mContentData;
    @Bindable
    public de.callemex.android.app.headline.HeadlinesViewModel mViewModel;

    /**
     * Stores the views that were already located. The base constructor receives the binding
     * component, the root view and how many observable fields this binding may track.
     */
    public ActivityHeadlinesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarBinding header
        , TextView title
        , LinearLayout headerContainer
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView headlineList
        , SwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.title = title;
        this.headerContainer = headerContainer;
        this.progressBar = progressBar;
        this.headlineList = headlineList;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Returns null until setAdapter has stored a value.
     */
    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    @Nullable
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    @Nullable
    public ClickCallback getContentData() {
        return mContentData;
    }

    public abstract void setItems(@Nullable ClickCallback contentData);

    @Nullable
    public de.callemex.android.app.headline.HeadlinesViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable de.callemex.android.app.headline.HeadlinesViewModel viewModel);

    /**
     * Inflates without a parent and without attaching, so the caller must add the returned root
     * view to a window or container itself. The binding component is the default one from
     * DataBindingUtil.
     */
    @NonNull
    public static ActivityHeadlinesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHeadlinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning the binding tied to
        // R.layout.activity_headlines; the bindingComponent may be null.
        return (ActivityHeadlinesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_headlines, null, false, bindingComponent);
    }
}
