/*
 * Binds the slot machine screen so that clicking the login button opens a login page; the
 * remaining views of the fourteen-slot map are only exposed. Both bindable variables are stored by
 * their setters and read only when the button is clicked. At that moment _internalCallbackOnClick
 * takes the navigator and the view model as they are and opens the login with the current URL from
 * the view model's state flow. No observable is registered, so onFieldChange never schedules work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.callemex.MeinKlub.R;
import de.callemex.android.slotmachine.SlotMachineViewModel;

import app.auth3.AuthNavigator;

import kotlinx.coroutines.flow.StateFlow;

import okhttp3.HttpUrl;

/**
 * Binds the slot machine screen. Only loginBtn has a binding, a click listener; the other
 * views are located through sViewsWithIds.
 */
public class SlotMachineBinding2 extends SlotMachineActivityBinding implements click.ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
      // Ids map to slots 2 to 13. Slot 0 is the root FrameLayout and slot 1 is loginBtn,
      // which is found by its tag.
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

    /**
     * Bits: 0x1 means the navigator was set, 0x2 the view model was set and 0x4 a full invalidate.
     * invalidateAll in the constructor replaces the initial all-ones value.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * Created once with source id 1 and attached to loginBtn on the first binding pass.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public SlotMachineBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public SlotMachineBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding observes no model, which is why onFieldChange only
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.view.View) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.Space) bindings[10]
            , (android.webkit.WebView) bindings[13]
            );
        // Clears the binding tag by which mapBindings found loginBtn; the root's tag is cleared
        // next.
        this.loginBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new click.ClickHandler(this, 1);
        invalidateAll();
    }
        /**
         * sourceId is not checked, since the one handler uses id 1; a click with either variable
         * unset is ignored.
         */
        @Override
        public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // localize variables for thread safety
            // slotMachine
            AuthNavigator slotMachine = mSlotMachine;
            // viewModel
            SlotMachineViewModel viewModel = mViewModel;

            // slotMachine != null && viewModel != null
            if (slotMachine != null && viewModel != null) {

                // read viewModel.urlState
                StateFlow<HttpUrl> viewModelUrlState = viewModel.getUrlState();
                // The flow's value is read at click time rather than by waiting for an emission;
                // if getUrlState returns null, the click does nothing.
                if (viewModelUrlState != null) {

                    slotMachine.openLogin(callbackArg_0, viewModelUrlState.getValue());
                }
            }
    }
    @Override
    public void invalidateAll() {

        synchronized (this) {
                // Assigns 0x4, the only bit executeBindings checks, so a full invalidate is what
                // attaches the click listener again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 maps to the navigator and 149 to the view model. Both ids are posted again by the
        // setters through notifyPropertyChanged, and unknown ids return false.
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
    public void setSlotMachineState(@Nullable AuthNavigator SlotMachine) {
        // Stored for the click handler; bit 0x1 has no effect in executeBindings, so a new
        // navigator needs no view update.
        this.mSlotMachine = SlotMachine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SlotMachineViewModel ViewModel) {
        // The same holds for the view model: bit 0x2 is not checked, and its URL is read only when
        // loginBtn is clicked.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Other bits are dropped when the flags are cleared; only a full invalidate attaches the
        // listener again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.loginBtn.setOnClickListener(mCallback1);
        }
    }
}
