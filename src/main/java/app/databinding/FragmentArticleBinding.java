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

/**
 * Holds fixed view references for fragment_article. The five variables are stored through abstract
 * setters that a concrete subclass implements.
 */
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
    public RecyclerView.Adapter adapter;
    @Bindable
    public ArticleClickCallback dataSource;
    @Bindable
    public FullscreenHandler2 stage;
    @Bindable
    public LinearLayoutManager layoutManager;
    @Bindable
    public ArticleRecyclerViewModel viewModel;

    public FragmentArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , CardButtonsBinding errorView
        , SwipeRefreshLayout refreshLayout
        , TextView emptyText
        , ArticleRecyclerView articleList
        , android.widget.ProgressBar progressBar
        ) {
        // _localFieldCount sets how many observable slots the concrete subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.errorView = errorView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.articleList = articleList;
        this.progressBar = progressBar;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    public abstract void setDataSource(@Nullable ArticleClickCallback dataSource);

    public abstract void setStage(@Nullable FullscreenHandler2 stage);

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    public abstract void setViewModel(@Nullable ArticleRecyclerViewModel viewModel);

    @NonNull
    public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because fragment_article maps to this class. With attachToRoot true,
        // the inflated view is added to root.
        return (FragmentArticleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_article, root, attachToRoot, bindingComponent);
    }
}
