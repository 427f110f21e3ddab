/*
 * Abstract binding base for the slot machine activity layout, holding thirteen views (text views,
 * buttons, images, a progress container, a constraint layout, a space and a web view) and two
 * bindable variables set through abstract setters. The static inflate methods build a concrete
 * binding from the activity_slot_machine layout without attaching it to a parent. The one-argument
 * form passes DataBindingUtil's default component to the two-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth3.AuthNavigator;
import com.google.android.material.button.MaterialButton;
import de.callemex.MeinKlub.R;
import de.callemex.android.slotmachine.SlotMachineViewModel;

public abstract class SlotMachineActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat descriptionContainer;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView errorView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final View headerImage;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * Typed as a FrameLayout rather than a ProgressBar, so only container and View methods are
   * available on it.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final AppCompatImageView slotMachine;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final WebView webView;

  @Bindable
  public SlotMachineViewModel mViewModel;

  @Bindable
  public AuthNavigator mSlotMachine;

  public SlotMachineActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat descriptionContainer, AppCompatTextView titleView, AppCompatTextView subtitleView,
      AppCompatTextView errorView, MaterialButton primaryButton, View headerImage,
      MaterialButton loginBtn, AppCompatImageView logo, FrameLayout progressBar,
      AppCompatImageView slotMachine, ConstraintLayout constraintLayout, Space space,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionContainer = descriptionContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.errorView = errorView;
    this.primaryButton = primaryButton;
    this.headerImage = headerImage;
    this.loginBtn = loginBtn;
    this.logo = logo;
    this.progressBar = progressBar;
    this.slotMachine = slotMachine;
    this.constraintLayout = constraintLayout;
    this.space = space;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable SlotMachineViewModel viewModel);

  public abstract void setSlotMachineState(@Nullable AuthNavigator slotMachine);

  @NonNull
  public static SlotMachineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns whatever component was set application-wide through
    // DataBindingUtil, or null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlotMachineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToParent false mean the returned root is detached and has no layout
    // params from a parent. The caller must attach it, for example with
    // setContentView(binding.getRoot()).
    return ViewDataBinding.<SlotMachineActivityBinding>inflateInternal(inflater, R.layout.activity_slot_machine, null, false, component);
  }
}
