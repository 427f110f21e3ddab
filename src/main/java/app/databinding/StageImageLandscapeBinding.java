/*
 * Declares the stage_image_landscape layout's title view, section text view and included teaser
 * image binding, plus two bindable values: a content item view model and image callbacks. The
 * constructor marks the included binding as contained in this one. Rebinds that the included
 * binding requests are then scheduled through this binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article4.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.view.CustomBackgroundTextView;

/**
 * Binding of the stage_image_landscape layout: the big teaser's title and section over the
 * included teaser image, for teasers whose image has no valid square style.
 */
public abstract class StageImageLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final CustomBackgroundTextView backgroundTextView;

  @NonNull
  public final TeaserImageBinding teaserBinding;

  @Bindable
  protected ContentItemViewModel mText;

  @Bindable
  protected ImageViewCallbacks mTitleData;

  /**
   * The subclass passes the views found in the inflated tree, with the included layout already
   * wrapped in its own binding.
   */
  protected StageImageLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, CustomBackgroundTextView backgroundTextView,
      TeaserImageBinding teaserBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.backgroundTextView = backgroundTextView;
    this.teaserBinding = teaserBinding;
    setContainedBinding(this.teaserBinding);
  }

  public abstract void setText(@Nullable ContentItemViewModel text);

  @Nullable
  public ContentItemViewModel getText() {
    return mText;
  }

  public abstract void setTitleData(@Nullable ImageViewCallbacks titleData);

  @Nullable
  public ImageViewCallbacks getTitleData() {
    return mTitleData;
  }

  /**
   * bind works only on a view inflated from stage_image_landscape. This class offers no inflate
   * helper.
   */
  public static StageImageLandscapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StageImageLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
    return (StageImageLandscapeBinding)bind(component, view, R.layout.stage_image_landscape);
  }
}
