/*
 * Abstract binding with one bindable text variable; subclasses implement setText, and the static
 * bind methods attach it to a view that is already inflated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;

public abstract class SpaceBinding extends ViewDataBinding {
  @Bindable
  public String mText;

  public SpaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  public static SpaceBinding bind(@NonNull View view) {
    // Uses the binding component set as the app-wide default, which is null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpaceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects which binding class ViewDataBinding.bind creates, and the result is
    // cast to this type.
    return (SpaceBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.mein_verein_space);
  }
}
