/*
 * Binds a reload button and two error texts to a load state and a listener. The online error text
 * is visible only for FAILED_ONLINE and the offline one only for FAILED_OFFLINE, so any other
 * state, including null, hides both. A tap passes through a ClickHandler with source id 1 into
 * _internalCallbackOnClick, which reads the listener at that moment and calls reloadChannels on
 * it. Setters set dirty bits (0x1 state, 0x2 listener, 0x4 full invalidate) that executeBindings
 * then applies.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import click.ClickHandler;
import selector.ChannelItemListener;
import viewmodel.LoadState;

public class ReloadChannelBinding extends ButtonBinding implements ClickHandler.ClickListener {

    /**
     * Both null: there are no includes and no views kept only for their ids, so the four mapped
     * bindings are the container, the two texts and the button.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView onlineErrorText;
    @NonNull
    public final android.widget.TextView offlineErrorText;
    @Nullable
    public final View.OnClickListener mCallback11;

    public ReloadChannelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ReloadChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed slots, so onFieldChange has nothing to handle and returns false; the
        // button at index 3 goes to the superclass, which owns the button field.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once the view has been mapped.
        this.container.setTag(null);
        this.onlineErrorText = (android.widget.TextView) bindings[1];
        this.onlineErrorText.setTag(null);
        this.offlineErrorText = (android.widget.TextView) bindings[2];
        this.offlineErrorText.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // Created once here and attached in executeBindings under bit 0x4, which the following
        // invalidateAll sets, so the first bind hooks up the click.
        mCallback11 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (114 == variableId) {
                setButtonState((LoadState) variable);
            }
            else if (13 == variableId) {
                setButtonModel((ChannelItemListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setButtonModel(@Nullable ChannelItemListener ButtonModel) {
        this.buttonModel = ButtonModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setButtonState(@Nullable LoadState ButtonState) {
        this.buttonState = ButtonState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean buttonErrorTextStateOnlineBoolean = false;
        int buttonErrorTextStateOnlineBooleanViewVISIBLEViewGONE = 0;
        int buttonErrorTextStateOfflineBooleanViewVISIBLEViewGONE = 0;
        LoadState buttonState = this.buttonState;
        boolean buttonErrorTextStateOffline_1 = false;

        // Runs when the state changed (0x1) or everything was invalidated (0x4); for
        // FAILED_OFFLINE the two comparisons give false and true, so the online text becomes GONE
        // and the offline text VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
                    // read ButtonState == LoadState.FAILED_ONLINE
                    buttonErrorTextStateOnlineBoolean = (LoadState.FAILED_ONLINE) == (buttonState);
                    // read ButtonState == LoadState.FAILED_OFFLINE
                    buttonErrorTextStateOffline_1 = (LoadState.FAILED_OFFLINE) == (buttonState);
                if((dirtyFlags & 0x5L) != 0) {
                    if(buttonErrorTextStateOnlineBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(buttonErrorTextStateOffline_1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read ButtonState == FAILED_ONLINE ? View.VISIBLE : View.GONE
                    buttonErrorTextStateOnlineBooleanViewVISIBLEViewGONE = ((buttonErrorTextStateOnlineBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ButtonState == FAILED_OFFLINE ? View.VISIBLE : View.GONE
                    buttonErrorTextStateOfflineBooleanViewVISIBLEViewGONE = ((buttonErrorTextStateOffline_1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.onlineErrorText.setVisibility(buttonErrorTextStateOnlineBooleanViewVISIBLEViewGONE);
            this.offlineErrorText.setVisibility(buttonErrorTextStateOfflineBooleanViewVISIBLEViewGONE);
        }
        // Only a full invalidate reattaches the listener; state changes leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(mCallback11);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ChannelItemListener buttonModel = this.buttonModel;
        boolean buttonModelJavaLangObjectNull = false;

        // With no listener set, a tap does nothing.
        buttonModelJavaLangObjectNull = (buttonModel) != (null);
        if (buttonModelJavaLangObjectNull) {
            buttonModel.reloadChannels(callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
