/*
 * Abstract binding that holds a title text view and a CustomBackgroundTextView, plus two bindable
 * variables: a video model (the ContentItemViewModel from the article4 package) and content
 * callbacks. A concrete subclass implements their abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.gallery.ImageViewCallbacks;
import app.article4.ContentItemViewModel;

import de.callemex.android.app.view.CustomBackgroundTextView;

public abstract class TextOverlayBinding extends ViewDataBinding {
  @Bindable
  public ContentItemViewModel mVideoModel;

  @Bindable
  public ImageViewCallbacks mContentModel;
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final CustomBackgroundTextView backgroundTextView;

  public TextOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, CustomBackgroundTextView backgroundTextView) {
    // Stores both views as given; the root and the observed-field count go to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.backgroundTextView = backgroundTextView;
  }

  public abstract void setContentModel(@Nullable ImageViewCallbacks contentModel);

  public abstract void setVideoModel(@Nullable ContentItemViewModel videoModel);
}
