/*
 * Holds typed references to the title and subtitle views of the lead_element_image_array layout,
 * plus @Bindable slots for an image-array item, an article click callback and image callbacks. A
 * caller attaches it to an inflated view through bind and then feeds it through setItem and
 * setHandler.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleClickCallback;
import app.content.ImageArrayItem;
import app.gallery.ImageViewCallbacks;
import de.callemex.MeinKlub.R;

public abstract class LeadElementImageArrayBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  public ImageArrayItem mItem;

  @Bindable
  public ArticleClickCallback mHandler;

  @Bindable
  public ImageViewCallbacks mPresenter;

  /**
   * Both text views are passed in already found in the layout. The superclass receives
   * _localFieldCount to size its table of observed fields.
   */
  public LeadElementImageArrayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setItem(@Nullable ImageArrayItem item);

  public abstract void setHandler(@Nullable ArticleClickCallback handler);

  /**
   * Expects a view that was already inflated from lead_element_image_array, and uses the default
   * binding component.
   */
  public static LeadElementImageArrayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeadElementImageArrayBinding bind(@NonNull View view, @Nullable Object component) {
    return (LeadElementImageArrayBinding)bind(component, view, R.layout.lead_element_image_array);
  }
}
