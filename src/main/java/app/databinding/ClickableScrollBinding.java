/*
 * Binds a layout of a scroll view, a button and a linear layout to a ScreenCallbacks item, and
 * routes clicks on the button and the layout to that item. The constructor takes the three views
 * from the mapped slots and creates one ClickHandler for each clickable view, with ids 1 and 2. It
 * then invalidates, so the first executeBindings attaches those handlers. Setting the item only
 * stores it and marks a dirty bit. Each click reads the item again, so replacing the item needs no
 * rebind of the listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.link2.ScreenCallbacks;
import click.ClickHandler;

public class ClickableScrollBinding extends ItemBinding implements ClickHandler.ClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new item and bit 0x2 marks a full invalidation. The starting value of -1 is
     * overwritten by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout actionLayout;
    // listeners
    @Nullable
    public final View.OnClickListener layoutClickListener;
    @Nullable
    public final View.OnClickListener buttonClickListener;

    public ClickableScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ClickableScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are declared, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                );
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        this.actionLayout = (LinearLayout) bindings[2];
        this.actionLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        this.buttonClickListener = new ClickHandler(this, 1);
        this.layoutClickListener = new ClickHandler(this, 2);
        // This must come after both listeners are assigned, because the first executeBindings it
        // schedules sets them on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of ORing them, so only the full-invalidation bit
                // is left, which is the bit executeBindings acts on.
                mDirtyFlags = 0x2L;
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
        // Only variable id 40 is accepted. Any other id returns false so the caller can tell the
        // variable was not taken. A value of another type fails the cast.
        if (40 == variableId) {
            setItem((ScreenCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ScreenCallbacks Item) {
        this.item = Item;
        synchronized(this) {
            // executeBindings does not test bit 0x1, so this rebind changes no view; clicks pick
            // up the new item directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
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
            // The flags are read and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation, and the listener objects are fixed
        // at construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(buttonClickListener);
            this.actionLayout.setOnClickListener(layoutClickListener);
        }
    }
    // Listener Stub Implementations
        @Override
        public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            ScreenCallbacks item = null;



            switch(sourceId) {
                case 1: {

                    // The item is copied into a local once, so a concurrent setItem cannot make it
                    // null between the check and the call.
                    item = this.item;

                    itemJavaLangObjectNull = (item) != (null);
                    if (itemJavaLangObjectNull) {



                        item.onReset();
                    }
                    break;
                }
                case 2: {

                    item = this.item;

                    itemJavaLangObjectNull = (item) != (null);
                    // Both the item and the clicked view must be non-null, because the view
                    // supplies the Context passed to onAttach; otherwise the click is ignored.
                    if (itemJavaLangObjectNull && callbackArg0 != null) {




                        item.onAttach(callbackArg0.getContext());
                    }
                    break;
                }
            }
        }
}
