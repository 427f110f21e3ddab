/*
 * Abstract binding for a media row in a menu. It keeps the title, image, menu button, container
 * and divider views, and three bindable variables: a menu section view model, a click callback and
 * an int layout flag. Concrete subclasses implement the three setters. This class declares no
 * inflate or bind factory.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import menu.MenuSectionViewModel;
import app.menu.hilt.MenuClickCallbackImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class MediaItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @Bindable
  public MenuSectionViewModel mViewModel;

  @Bindable
  public MenuClickCallbackImpl mState;

  // This is a primitive int, so it reads 0 before any value is assigned, while the two object
  // variables start as null.
  @Bindable
  public int mLayoutFlag;

  public MediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, SimpleDraweeView imageView, AppCompatImageButton menuButton,
      ConstraintLayout container, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.imageView = imageView;
    this.menuButton = menuButton;
    this.container = container;
    this.divider = divider;
  }

  public abstract void setRotationData(@Nullable MenuClickCallbackImpl rotationData);

  public abstract void setLayoutFlag(int layoutFlag);

  public abstract void setItem(@Nullable MenuSectionViewModel item);
}
