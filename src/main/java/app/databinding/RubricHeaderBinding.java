/*
 * Declares the binding for the rubric_header layout: one RubricHeaderView plus three bindable
 * values. A concrete subclass implements their setters, and the getters return what was last
 * stored. Instances come from bind on an existing view rather than from inflation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.stage2.StageClickCallback;
import app.stage2.StageViewModel2;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.stage.view.RubricHeaderView;

public abstract class RubricHeaderBinding extends ViewDataBinding {

  @Bindable
  protected StageClickCallback mStage;
  @Bindable
  protected StageViewModel2 mRubric;
  @Bindable
  protected Boolean mExpanded;
  @NonNull
  public final RubricHeaderView headerView;

  public RubricHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RubricHeaderView headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
  }

  public abstract void setStage(@Nullable StageClickCallback stage);

  public abstract void setRubric(@Nullable StageViewModel2 rubric);

  public abstract void setExpanded(@Nullable Boolean expanded);

  /**
   * Each getter reads its protected field directly and returns null until a value has been stored
   * there.
   */
  @Nullable
  public StageClickCallback getStage() {
    return mStage;
  }

  @Nullable
  public StageViewModel2 getRubric() {
    return mRubric;
  }

  @Nullable
  public Boolean getExpanded() {
    return mExpanded;
  }

  public static RubricHeaderBinding bind(@NonNull View view) {
    // Delegates using the default component held by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RubricHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds view as R.layout.rubric_header with the given component. The cast requires that
    // layout's binding class to extend this one.
    return (RubricHeaderBinding) ViewDataBinding.bind(component, view, R.layout.rubric_header);
  }
}
