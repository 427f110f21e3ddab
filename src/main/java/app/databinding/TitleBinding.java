/*
 * Abstract binding with one text view and one bindable title string, whose setter a concrete
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
  @Bindable
  public String mTitleText;
  @NonNull
  public final TextView titleView;

  public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  /**
   * Accepts null; what the title view then shows depends on the implementing subclass.
   */
  public abstract void setTitleText(@Nullable String titleText);
}
