/*
 * Declares the binding for the force-update screen. It holds ten view references fixed at
 * construction and two bindable variables, whose setters a concrete subclass supplies. The inflate
 * factories build the view tree from R.layout.activity_force_update. Callers inflate first, then
 * set state and viewModel so the subclass can push their values into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.forceupdate.UpdateListener;
import de.callemex.MeinKlub.R;
import de.callemex.android.app.update.ForceUpdateViewModel;

public abstract class ForceUpdateBinding extends ViewDataBinding {

  @Bindable
  public UpdateListener state;
  @Bindable
  public ForceUpdateViewModel viewModel;
  @NonNull
  public final AppCompatImageView logoImage;
  @NonNull
  public final LinearLayout contentContainer;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final LinearLayout buttonContainer;
  @NonNull
  public final TextView buttonText;
  @NonNull
  public final FrameLayout primaryButtonFrame;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final TextView updateText;
  @NonNull
  public final FrameLayout footerFrame;
  @NonNull
  public final ScrollView scrollView;

  /**
   * The views arrive already resolved from the inflated layout and are stored once.
   * _localFieldCount is passed on to ViewDataBinding, where it sizes the table of observable
   * objects the subclass may register.
   */
  public ForceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logoImage, LinearLayout contentContainer, TextView titleText,
      LinearLayout buttonContainer, TextView buttonText, FrameLayout primaryButtonFrame,
      TextView descriptionText, TextView updateText, FrameLayout footerFrame,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.buttonContainer = buttonContainer;
    this.buttonText = buttonText;
    this.primaryButtonFrame = primaryButtonFrame;
    this.descriptionText = descriptionText;
    this.updateText = updateText;
    this.footerFrame = footerFrame;
    this.scrollView = scrollView;
  }

  public abstract void setState(@Nullable UpdateListener state);

  public abstract void setViewModel(@Nullable ForceUpdateViewModel viewModel);

  @NonNull
  public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent from DataBindingUtil, which is null
    // unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToParent is false, so the root is built without container
    // layout params and is not added anywhere. The caller must attach it, for example through
    // setContentView(binding.getRoot()).
    return ViewDataBinding.<ForceUpdateBinding>inflateInternal(inflater, R.layout.activity_force_update, null, false, component);
  }
}
