/*
 * Declares a binding over one text view with bindable date and text fields, and leaves their two
 * setters abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

public abstract class DateTextBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  public Date mDate;

  @Bindable
  public String mText;

  /**
   * Passes the binding component, root and observation-slot count to the base class, then keeps
   * the given text view.
   */
  public DateTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setDate(@Nullable java.util.Date date);

  public abstract void setText(@Nullable String text);
}
