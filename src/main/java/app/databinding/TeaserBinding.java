/*
 * Declares the binding for a single teaser: a frame container and an image view, plus bindable
 * click-state, count, loading and model fields. A concrete subclass supplies the setters, and the
 * getters return the stored values.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article4.ContentItemViewModel;
import app.stage2.StageClickCallback;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class TeaserBinding extends ViewDataBinding {
    
@NonNull
  public final FrameLayout container;
@NonNull
  public final SimpleDraweeView image;
@Bindable
  public StageClickCallback mViewState;
/**
 * Count and loading are primitives, so before their setters run they read as 0 and false rather
 * than null.
 */
@Bindable
  public int mCount;
@Bindable
  public boolean mLoading;
@Bindable
  public ContentItemViewModel mModel;

  /**
   * The view references are final and set only here; only the bindable fields change later.
   */
  public TeaserBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout container
      , SimpleDraweeView image
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
  }
  public abstract void setViewState(@Nullable StageClickCallback viewState);
  @Nullable
  public StageClickCallback getViewState() {
    return mViewState;
  }
  public abstract void setCount(int count);
  public int getCount() {
    return mCount;
  }
  public abstract void setLoading(boolean loading);
  public boolean isLoading() {
    return mLoading;
  }
  public abstract void setModel(@Nullable ContentItemViewModel model);
  @Nullable
  public ContentItemViewModel getModel() {
    return mModel;
  }
}
