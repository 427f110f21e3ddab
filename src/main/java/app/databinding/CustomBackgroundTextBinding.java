/*
 * Abstract binding base for a layout with a title text view and a custom background text view,
 * holding two bindable variables that concrete subclasses apply through the abstract setters. The
 * constructor stores the two views after handing the binding component, root and observed-field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article4.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import de.callemex.android.app.view.CustomBackgroundTextView;

public abstract class CustomBackgroundTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final CustomBackgroundTextView backgroundTextView;

  @Bindable
  public ContentItemViewModel mText;

  @Bindable
  public ImageViewCallbacks mTitleData;

  public CustomBackgroundTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleView,
      CustomBackgroundTextView backgroundTextView) {
    // _localFieldCount tells the base class how many observable objects a subclass will register
    // for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.backgroundTextView = backgroundTextView;
  }

  public abstract void setText(@Nullable ContentItemViewModel text);

  public abstract void setTitleData(@Nullable ImageViewCallbacks titleData);
}
