/*
 * Declares a binding for a layout with a title bar, an underlined title text and a content
 * container, plus four bindable variables that the layout reads. Callers assign each variable
 * through an abstract setter that accepts null; a concrete subclass supplies the setter bodies and
 * decides how each value reaches the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.app.view.UnderlinedTextView;
import de.callemex.android.core.personalisation.stage.AdjustableType;
import app.stage.StageClickCallback;
import torbetix.TorbeTixItemViewModel;

public abstract class AdjustableTypeBinding extends ViewDataBinding {
  /**
   * Title bar held as its own binding object rather than as a plain view, so its variables are set
   * on that binding.
   */
  @NonNull
  public final TextViewBinding3 titleBar;

  @NonNull
  public final UnderlinedTextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @Bindable
  public AdjustableType adjustableType;

  @Bindable
  public String stageTitle;

  @Bindable
  public StageClickCallback themeModel;

  @Bindable
  public TorbeTixItemViewModel stageModel;

  /**
   * Passes the binding component, root view and count of observed local fields to ViewDataBinding,
   * then keeps the three child views that the subclass already located in the layout.
   */
  public AdjustableTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewBinding3 titleBar, UnderlinedTextView titleText, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  public abstract void setAdjustableType(@Nullable AdjustableType adjustableType);

  public abstract void setStageTitle(@Nullable String stageTitle);

  public abstract void setThemeModel(@Nullable StageClickCallback themeModel);

  public abstract void setStageModel(@Nullable TorbeTixItemViewModel stageModel);
}
