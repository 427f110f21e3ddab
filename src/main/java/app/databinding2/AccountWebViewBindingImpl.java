/*
 * Concrete binding that shows or hides an inner FrameLayout according to an observable boolean.
 * setVisible and the observable's own change callbacks set bit 0x1 in dirtyFlags, and
 * invalidateAll sets 0x2. executeBindings then takes the flags under the lock and clears them,
 * applying View.VISIBLE or View.GONE when either bit is set. Flag updates are synchronized on
 * this, so changes may arrive from other threads, while the view work happens in executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.callemex.android.auth.R;

import app.auth2.AuthResultCodes;

public class AccountWebViewBindingImpl extends AccountWebViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the WebView needs an id lookup; it is placed in slot 2 of the array that
        // mapBindings fills, and the two FrameLayouts fill slots 0 and 1 from their layout tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view_account, 2);
    }

    @NonNull
    public final FrameLayout visibilityContainer;

    /**
     * Bitmask of pending work: 0x1 means visible was replaced or changed, 0x2 means a full
     * invalidation. The initial -1 is overwritten by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1;

    public AccountWebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array at 3, matching the highest slot (2) used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setVisible(@Nullable ObservableBoolean Visible) {
        // Moves the observer in local field slot 0 onto the new observable, so later get() changes
        // come back through onFieldChange case 0.
        updateRegistration(0, Visible);
        this.visible = Visible;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies observers under the id that setVariable also uses for this variable, so
        // property listeners and setVariable agree on it.
        notifyPropertyChanged(AuthResultCodes.CODE_SIGN_IN);
        super.requestRebind();
    }

    /**
     * A fieldId of CODE_NONE means the whole observable changed; marking bit 0x1 and returning
     * true tells the base class a rebind is needed. Any other id returns false and causes no
     * rebind.
     */
    public final boolean onVisibleChanged(ObservableBoolean _field, int fieldId) {
        if (fieldId == AuthResultCodes.CODE_NONE) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    public AccountWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable local field (slot 0, the visible flag); bindings[0] is the root
        // container and bindings[2] the WebView.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
                , (WebView) bindings[2]
        );
        this.container.setTag(null);
        this.visibilityContainer = (FrameLayout) bindings[1];
        this.visibilityContainer.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply the visibility even if setVisible is never
        // called.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swaps the flags out under the lock so changes arriving during this pass set fresh
            // bits and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean visible = this.visible;
        int visibilityVisibility = 0;
        boolean visibleGet = false;

        // Mask 0x3 covers both the visible change bit and the invalidate bit. Example: right after
        // construction the flags are 0x2, visible is null, visibleGet stays false and the
        // container becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            if (visible != null) {
                // read visible.get()
                visibleGet = visible.get();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (visibleGet) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read visible.get() ? View.VISIBLE : View.GONE
            visibilityVisibility = ((visibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when 0x3 bits were pending, so an unrelated rebind does not touch the
            // container.
            this.visibilityContainer.setVisibility(visibilityVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the mask; 0x2 alone is enough because it already falls
            // inside the 0x3 test in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only CODE_SIGN_IN is accepted, and a value of another type fails the cast with
        // ClassCastException; all other ids return false so callers know the variable is not part
        // of this layout.
        if (AuthResultCodes.CODE_SIGN_IN == variableId) {
            setVisible((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
