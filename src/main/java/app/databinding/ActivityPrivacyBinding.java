/*
 * Gives typed access to the views of the activity_privacy layout: an included app bar, a
 * ConstraintLayout, a progress bar, a RecyclerView and a FrameLayout. It also declares two
 * bindable variables, a PrivacyViewModel and an ArticleClickCallback, whose setters a concrete
 * subclass implements. Callers get an instance through inflate, which builds the view tree from
 * the layout resource, and then pass in the view model and the callback through the setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.article.ArticleClickCallback;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.privacyImprint.PrivacyViewModel;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final AppBarBinding toolbar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameContainer;

  @Bindable
  public PrivacyViewModel mViewModel;

  @Bindable
  public ArticleClickCallback mConfig;

  public ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarBinding toolbar, ConstraintLayout container, ProgressBar progressBar,
      RecyclerView recyclerView, FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.frameContainer = frameContainer;
  }

  public abstract void setViewModel(@Nullable PrivacyViewModel viewModel);

  public abstract void setConfig(@Nullable ArticleClickCallback config);

  /**
   * Convenience overload that passes the default component held by DataBindingUtil to the
   * two-argument inflate.
   */
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToParent false leaves the new root detached, so the caller
    // must attach getRoot() itself, for example as the activity's content view.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
  }
}
