/*
 * Abstract binding base for a tile: it keeps final references to the root ConstraintLayout, a
 * FrameLayout container, a divider, an image, an icon, a background text view and a label, plus
 * four bindable values: an active flag, a click callback, a content item and an index. Getters
 * read the fields directly, while all four setters are abstract, so a concrete subclass decides
 * how each value reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.article4.ContentItemViewModel;
import app.stage2.StageClickCallback;
import de.callemex.android.app.view.CustomBackgroundTextView;

public abstract class TileBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final CustomBackgroundTextView backgroundText;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout root;

  @Bindable
  public boolean mActive;

  @Bindable
  public StageClickCallback mClickCallback;

  @Bindable
  public ContentItemViewModel mItem;

  @Bindable
  public int mIndex;

  public TileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, FrameLayout container, View divider, SimpleDraweeView image,
      AppCompatImageView icon, CustomBackgroundTextView backgroundText, AppCompatTextView label) {
    // Views arrive already located, so the base only stores them in final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.container = container;
    this.divider = divider;
    this.image = image;
    this.icon = icon;
    this.backgroundText = backgroundText;
    this.label = label;
  }

  public abstract void setClickCallback(@Nullable StageClickCallback clickCallback);
  @Nullable
  public StageClickCallback getClickCallback() {
    return mClickCallback;
  }

  @Nullable
  public ContentItemViewModel getItem() {
    return mItem;
  }

  public abstract void setActive(boolean active);
  /**
   * mActive and mIndex are primitives, so before any setter runs, isActive returns false and
   * getIndex returns 0.
   */
  public boolean isActive() {
    return mActive;
  }

  public abstract void setIndex(int index);

  public int getIndex() {
    return mIndex;
  }

  public abstract void setItem(@Nullable ContentItemViewModel item);

}
