/*
 * Shows a title string in the duration text view of a card; the play icon has no bound value and
 * is looked up by id. setTitle sets dirty bit 0x2 and requests a rebind, and executeBindings
 * writes the text when the title bit or the full-invalidation bit is present. An item can also be
 * set, but it is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.video.player.VideoTeaserViewModel;
import de.callemex.MeinKlub.R;

public class PlayIconBinding extends VideoIconDurationBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playIcon, 2);
    }

    @NonNull
    public final CardView cardView;

    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    public PlayIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the card, 1 the duration text, 2 the play icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a title set during this pass
        // schedules another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String title = title_;

        // 0x6 covers title or invalidation. For example, setTitle alone leaves 0x2 and passes,
        // while an item change (0x1) does not.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.durationView, title);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false; 74 is also the id that setTitle passes to
        // notifyPropertyChanged.
        if (74 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (149 == variableId) {
            setItem((VideoTeaserViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.title_ = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists, matching the local field count of 1 passed to the superclass,
        // and fieldId 0 there marks 0x1.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((VideoTeaserViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(VideoTeaserViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Stores the item only: it sets no dirty bit, registers no observer and requests no rebind.
     */
    public void setItem(@Nullable VideoTeaserViewModel Item) {
        this.item = Item;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask, so the pass after construction writes whatever
                // title is current.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public PlayIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The duration text comes from slot 1 and the play icon from slot 2, the slot named for it
        // in sViewsWithIds.
        super(bindingComponent, root, 1
, (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[2]
);
        this.durationView.setTag(null);

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
