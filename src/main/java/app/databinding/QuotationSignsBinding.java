/*
 * Shows a ticker teaser's text in the title view and hides the view when the text is empty.
 * setTeaser registers the model as an observable at local field 0, and its notifications go
 * through onFieldChange to onTextItemChanged. Both paths set bits in mDirtyFlags and request a
 * rebind; executeBindings then takes and clears the bits and rewrites the title.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.tickerview.TickerTextViewModel;

import de.callemex.MeinKlub.R;

public class QuotationSignsBinding extends ImageTeaserBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
      // The two quotation sign images are found by id in slots 2 and 3; the root in slot 0 and the
      // title in slot 1 are found by their binding tags.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.quotation_start_sign_image, 2);
      sViewsWithIds.put(R.id.quotation_end_sign_image, 3);
    }

    /**
     * Bit 0x1 is a new or fully changed teaser, 0x2 its observed property and 0x4 a full
     * invalidate. The constructor's invalidateAll replaces the initial all-ones value with 0x4.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public QuotationSignsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public QuotationSignsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );

        // Clears the binding tags so they do not stay on the views after lookup.
        this.title.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {

        synchronized (this) {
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
        // Only id 149 is accepted; it is also the id that setTeaser posts through
        // notifyPropertyChanged.
        if (149 == variableId) {
            setTeaser((TickerTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeaser(@Nullable TickerTextViewModel Teaser) {
        // Moves the local field 0 observer to the new teaser, so that changes on it reach
        // onFieldChange.
        updateRegistration(0, Teaser);
        this.mTeaser = Teaser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextItemChanged((TickerTextViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTextItemChanged(TickerTextViewModel Teaser, int fieldId) {
        // Field id 0 reports that all properties changed, and 125 is the one other property
        // watched. Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TickerTextViewModel teaser = mTeaser;
        Spanned teaserText = null;
        int teaserTextEmptyViewGONEViewVISIBLE = 0;
        boolean teaserTextEmpty = false;

        // All three bits are in 0x7, so every change, whatever its source, re-reads the text and
        // sets both visibility and text.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null teaser the text stays null, isEmpty returns true and the title is
                // hidden; for example, the text "Quote" gives VISIBLE.
                if (teaser != null) {
                    // read teaser.text
                    teaserText = teaser.getText();
                }

                // read TextUtils.isEmpty(teaser.text)
                teaserTextEmpty = android.text.TextUtils.isEmpty(teaserText);
            if((dirtyFlags & 0x7L) != 0) {
                if(teaserTextEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read TextUtils.isEmpty(teaser.text) ? View.GONE : View.VISIBLE
                teaserTextEmptyViewGONEViewVISIBLE = teaserTextEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.title.setVisibility(teaserTextEmptyViewGONEViewVISIBLE);
            this.title.setText(teaserText);
        }
    }
}
