/*
 * Binds the slot machine screen: thirteen views are handed to the parent binding, and the login
 * button gets a click listener that opens login at the view model's current URL. Setting the
 * AuthNavigator or the view model only stores the value and marks a dirty bit. executeBindings
 * acts solely on the full-invalidation bit, so the listener is attached once after construction.
 * The click path reads both variables at the moment of the click, so later setter calls take
 * effect without rebinding the button.
 */
package app.databinding;

import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import app.auth3.AuthNavigator;

import click.ClickHandler;

import de.callemex.MeinKlub.R;
import de.callemex.android.slotmachine.SlotMachineViewModel;

import kotlinx.coroutines.flow.StateFlow;

import okhttp3.HttpUrl;

/**
 * As a ClickHandler.ClickListener, this routes clicks on loginBtn to
 * _internalCallbackOnClick.
 */
public class SlotMachineBinding extends SlotMachineActivityBinding implements ClickHandler.ClickListener {

  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Built in the constructor with source id 1 and attached to loginBtn by executeBindings.
   */
  @Nullable
  public final View.OnClickListener mCallback1;

  @NonNull
  public final FrameLayout mboundView0;

  /**
   * Bits: 0x1 slotMachine, 0x2 viewModel, 0x4 full invalidation. Starts with every bit set until
   * the constructor's invalidateAll sets it to 0x4.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps view ids to slots 2 through 13. Slot 0 is the root and slot 1 is loginBtn, found
    // by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.slot_machine_root_view, 2);
    sViewsWithIds.put(R.id.header_image, 3);
    sViewsWithIds.put(R.id.logo, 4);
    sViewsWithIds.put(R.id.slot_machine, 5);
    sViewsWithIds.put(R.id.description_container, 6);
    sViewsWithIds.put(R.id.description_title, 7);
    sViewsWithIds.put(R.id.description_message, 8);
    sViewsWithIds.put(R.id.green_btn, 9);
    sViewsWithIds.put(R.id.space, 10);
    sViewsWithIds.put(R.id.error_view, 11);
    sViewsWithIds.put(R.id.progress_bar, 12);
    sViewsWithIds.put(R.id.web_view, 13);
  }

  public SlotMachineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the number of binding slots: the root, loginBtn and the twelve id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Only the full-invalidation bit matters here. Bits 0x1 and 0x2 from the setters are cleared
    // without touching any view, because the click handler reads the variables itself.
    if ((dirtyFlags & 0x4L) != 0) {

        this.loginBtn.setOnClickListener(mCallback1);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (local field count 0), so no field change ever requests a
    // rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Id 13 maps to the AuthNavigator and 149 to the view model; any other id returns false.
      if (13 == variableId) {
            setSlotMachineState((AuthNavigator) variable);
      }
      else if (149 == variableId) {
            setViewModel((SlotMachineViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setSlotMachineState(@Nullable AuthNavigator slotMachine) {
    this.mSlotMachine = slotMachine;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable SlotMachineViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    AuthNavigator slotMachine = mSlotMachine;
    SlotMachineViewModel viewModel = mViewModel;
    StateFlow<HttpUrl> viewModelUrlState = null;

    // A click before both variables are set does nothing.
    if ((slotMachine != null) && (viewModel != null)) {

            // read viewModel.urlState
            viewModelUrlState = viewModel.getUrlState();

            // Only the StateFlow's value at click time is passed on. If getUrlState returns null,
            // the click is dropped.
            if (viewModelUrlState != null) {
                slotMachine.openLogin(callbackArg_0, viewModelUrlState.getValue());
            }
    }
  }

  public SlotMachineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[6], (AppCompatTextView) bindings[8],
        (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[11], (MaterialButton) bindings[9],
        (View) bindings[3], (MaterialButton) bindings[1], (AppCompatImageView) bindings[4],
        (FrameLayout) bindings[12], (AppCompatImageView) bindings[5], (ConstraintLayout) bindings[2],
        (Space) bindings[10], (WebView) bindings[13]);
    // Clears the tags that mapBindings used to locate the button and the root.
    this.loginBtn.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The handler must exist before invalidateAll, otherwise executeBindings would install a null
    // listener on loginBtn.
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }
}
