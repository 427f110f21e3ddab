/*
 * Declares a binding over one text view with a bindable ModelElementViewModel state and an enabled
 * flag; it adds no setters or factory methods.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.content4.ModelElementViewModel;

public abstract class StatefulTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  public ModelElementViewModel mState;

  @Bindable
  public boolean mIsEnabled;

  public StatefulTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
