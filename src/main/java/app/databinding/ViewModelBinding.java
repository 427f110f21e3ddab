/*
 * Abstract binding carrying one bindable AppVersionItemViewModel item; subclasses supply setItem
 * to update it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import menu.AppVersionItemViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {
  @Bindable
  public AppVersionItemViewModel item;

  public ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable AppVersionItemViewModel item);
}
