/*
 * Holds the views of the fragment_article layout: a frame container, an included error view
 * binding, a swipe-refresh wrapper around the ArticleRecyclerView, an empty-state text and a
 * progress bar. Five bindable values enter through abstract setters that a concrete subclass
 * implements: an adapter, a click callback, a fullscreen handler, a layout manager and an article
 * view model. The getters return what those setters stored. Instances come from inflate, which
 * takes the parent container and whether to attach to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import app.article.ArticleClickCallback;
import app.video.FullscreenHandler2;
import de.callemex.android.app.article.view.ArticleRecyclerView;
import article.ArticleRecyclerViewModel;

public abstract class FragmentArticleBinding extends ViewDataBinding {


    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final CardButtonsBinding errorView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ArticleRecyclerView articleList;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @Bindable
    public RecyclerView.Adapter mAdapter;
    @Bindable
    public ArticleClickCallback mDataSource;
    @Bindable
    public FullscreenHandler2 mStage;
    @Bindable
    public LinearLayoutManager mLayoutManager;
    @Bindable
    public ArticleRecyclerViewModel mViewModel;

    /**
     * Only assigns the located views. errorView is a nested binding, so its own views are reached
     * through it and not directly.
     */
    public FragmentArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , CardButtonsBinding errorView
        , SwipeRefreshLayout refreshLayout
        , TextView emptyText
        , ArticleRecyclerView articleList
        , android.widget.ProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.errorView = errorView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.articleList = articleList;
        this.progressBar = progressBar;
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    /**
     * Returns null until setDataSource has stored a callback.
     */
    @Nullable
    public ArticleClickCallback getDataSource() {
        return mDataSource;
    }

    public abstract void setDataSource(@Nullable ArticleClickCallback dataSource);

    @Nullable
    public FullscreenHandler2 getStage() {
        return mStage;
    }

    public abstract void setStage(@Nullable FullscreenHandler2 stage);

    @Nullable
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    @Nullable
    public ArticleRecyclerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ArticleRecyclerViewModel viewModel);

    /**
     * The parent supplies layout params during inflation; with attachToRoot true the root view is
     * also added to that parent.
     */
    @NonNull
    public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning the binding tied to
        // R.layout.fragment_article; the bindingComponent may be null.
        return (FragmentArticleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_article, root, attachToRoot, bindingComponent);
    }
}
