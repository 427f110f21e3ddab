/*
 * Binds a single Button to two variables, a LoadState and a ChannelItemListener, whose setters a
 * concrete subclass implements. The view reference is fixed at construction, while the two
 * bindable fields can be replaced through those setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import selector.ChannelItemListener;
import viewmodel.LoadState;

public abstract class ButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @Bindable
  public LoadState buttonState;

  @Bindable
  public ChannelItemListener buttonModel;

  public ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setButtonModel(@Nullable ChannelItemListener buttonModel);

  public abstract void setButtonState(@Nullable LoadState buttonState);
}
