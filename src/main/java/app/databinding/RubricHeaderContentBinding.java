/*
 * Declares the rubric header's three views and its description variable. Static helpers either
 * inflate the rubric_header_content layout or bind a view already inflated from it. Each helper
 * without a component argument forwards to its deprecated overload with the default binding
 * component. That overload ends in the data binding library's inflateInternal or bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.stage.view.RubricNameTextView;

/**
 * Binding of the rubric_header_content layout: the rubric's name, its subtitle and the three-dots
 * button of the header's popup menu. Its one variable is the header's description.
 */
public abstract class RubricHeaderContentBinding extends ViewDataBinding {
  @NonNull
  public final RubricNameTextView rubricHeaderName;

  @NonNull
  public final AppCompatImageView rubricThreeDots;

  @NonNull
  public final TextView subtitle;

  @Bindable
  protected String mDescription;

  /**
   * The views arrive already found in the inflated view tree. This constructor only stores them
   * and passes the local field count up.
   */
  protected RubricHeaderContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RubricNameTextView rubricHeaderName, AppCompatImageView rubricThreeDots, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rubricHeaderName = rubricHeaderName;
    this.rubricThreeDots = rubricThreeDots;
    this.subtitle = subtitle;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static RubricHeaderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new root is added to the given parent. With false, the parent
    // only supplies layout params, and a null parent supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RubricHeaderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload does the actual inflation. The other one only adds the default
    // component.
    return ViewDataBinding.<RubricHeaderContentBinding>inflateInternal(inflater, R.layout.rubric_header_content, root, attachToRoot, component);
  }

  public static RubricHeaderContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RubricHeaderContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the rubric_header_content layout. The result is cast to this type.
    return (RubricHeaderContentBinding)bind(component, view, R.layout.rubric_header_content);
  }
}
