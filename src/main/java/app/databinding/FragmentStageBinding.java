/*
 * Holds typed references to the views of the fragment_stage layout: a headline, a container, a
 * progress bar, a list, a pull-to-refresh layout and a refresh view. It also keeps @Bindable slots
 * for a stage model, a banner presenter, a click callback, an adapter and a layout manager. A
 * caller gets an instance from inflate and passes values through the abstract setters, which a
 * concrete subclass must implement. The getters read the slots back.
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

import app.banner2.BannerAdPresenter;
import app.feed2.StageRecyclerViewModel;
import app.stage2.StageClickCallback;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.stage.view.StageRefreshView;

public abstract class FragmentStageBinding extends ViewDataBinding {

  @NonNull
  public final TextView headline;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final StageRefreshView refreshView;

  @Bindable
  public StageRecyclerViewModel mStageModel;

  @Bindable
  public BannerAdPresenter mStageSection;

  @Bindable
  public StageClickCallback mHeaderModel;

  @Bindable
  public RecyclerView.Adapter mAdapter;

  @Bindable
  public LinearLayoutManager mLayoutManager;

  /**
   * The views arrive already found in the inflated layout. _localFieldCount goes to the
   * superclass, which sizes its table of observed fields from it.
   */
  public FragmentStageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headline, FrameLayout container, ProgressBar loadingIndicator,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      StageRefreshView refreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headline = headline;
    this.container = container;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.refreshView = refreshView;
  }

  public abstract void setStageModel(@Nullable StageRecyclerViewModel stageModel);

  @Nullable
  public StageRecyclerViewModel getStageModel() {
    return mStageModel;
  }

  public abstract void setHeaderModel(@Nullable StageClickCallback headerModel);

  @Nullable
  public StageClickCallback getHeaderModel() {
    return mHeaderModel;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

  @Nullable
  public LinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  /**
   * Uses the library's default binding component. When attachToRoot is false, root only supplies
   * layout parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_stage and returns the binding made for that layout, typed
    // by the generic argument.
    return ViewDataBinding.<FragmentStageBinding>inflateInternal(inflater, R.layout.fragment_stage, root, attachToRoot, component);
  }

}
