/*
 * Abstract binding base that holds three bindable fields, a stream item, a match item and a team
 * item, for a subclass to fill. Its constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article4.ContentItemViewModel;
import app.gallery.ImageViewCallbacks;
import app.stage2.StageClickCallback;

public abstract class ItemBinding2 extends ViewDataBinding {
  @Bindable
  public ImageViewCallbacks mStreamItem;

  @Bindable
  public ContentItemViewModel mMatchItem;

  @Bindable
  public StageClickCallback mTeamItem;

  public ItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
