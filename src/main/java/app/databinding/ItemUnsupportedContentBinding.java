/*
 * Attaches a typed binding to an existing unsupported-content item view. The binding holds its
 * message text view, a bindable content view model and a visibility flag, and leaves setters for
 * both abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;
import viewmodel.ContentViewModel;

public abstract class ItemUnsupportedContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @Bindable
  public ContentViewModel mUnsupportedContent;

  @Bindable
  public boolean mIsVisible;

  public ItemUnsupportedContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  public abstract void setUnsupportedContent(@Nullable ContentViewModel unsupportedContent);

  public abstract void setVisible(boolean visible);

  public static ItemUnsupportedContentBinding bind(@NonNull View view) {
    // Supplies the default binding component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUnsupportedContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view against R.layout.item_unsupported_content and casts the
    // result, so the view has to come from that layout.
    return (ItemUnsupportedContentBinding)bind(component, view, R.layout.item_unsupported_content);
  }
}
