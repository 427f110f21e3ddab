/*
 * Abstract binding that holds a title, a subtitle and a region button, plus one bindable region
 * view model whose setter a concrete subclass implements. It offers no inflate or bind factory of
 * its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.callemex.android.core.myRegion.MyRegionViewModel;

public abstract class MyRegionBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton regionButton;

  @NonNull
  public final TextView subtitle;

  @Bindable
  public MyRegionViewModel mMyRegionViewModel;

  public MyRegionBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, MaterialButton regionButton, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.regionButton = regionButton;
    this.subtitle = subtitle;
  }

  /**
   * The setter is abstract; the value it receives belongs in mMyRegionViewModel.
   */
  public abstract void setMyRegionViewModel(@Nullable MyRegionViewModel myRegionViewModel);
}
