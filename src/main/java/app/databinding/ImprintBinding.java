/*
 * Abstract binding for the activity_imprint screen. It holds the toolbar's nested binding, a
 * content layout, a loading container with its progress bar, and a RecyclerView. The view state,
 * adapter, layout manager and item data are bindable variables that a concrete subclass receives
 * through the abstract setters. inflate builds the view tree without attaching it to any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.article.ArticleClickCallback;
import de.callemex.MeinKlub.R;
import ui.ViewState;

public abstract class ImprintBinding extends ViewDataBinding {
    @NonNull
    public final AppBarBinding toolbarBinding;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Storage for the bindable variables; the abstract setters below are where a subclass assigns
     * them, and each stays null until its setter runs.
     */
    @Bindable
    public ViewState mViewState;
    @Bindable
    public RecyclerView.Adapter mAdapter;
    @Bindable
    public LinearLayoutManager mLayoutManager;
    @Bindable
    public ArticleClickCallback mItemData;

    public ImprintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarBinding toolbarBinding
        , LinearLayout contentLayout
        , FrameLayout loadingContainer
        , ProgressBar progressBar
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.contentLayout = contentLayout;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static ImprintBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ImprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false for attach inflates the layout detached, so the caller
        // must place the root view itself, for example with setContentView.
        return (ImprintBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_imprint, null, false, bindingComponent);
    }
    public abstract void setViewState(@Nullable ViewState ViewState);
    public abstract void setAdapter(@Nullable RecyclerView.Adapter Adapter);
    public abstract void setLayoutManager(@Nullable LinearLayoutManager LayoutManager);
    public abstract void setItemData(@Nullable ArticleClickCallback ItemData);
}
