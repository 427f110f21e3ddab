/*
 * Binds a rubric header layout from a single String title. The title goes to
 * ImageBindings.setSmallImageUrl for the header image, and the spacer is shown or hidden by
 * whether the title is non-empty. setTitle stores the value, sets dirty bit 0x1 and requests a
 * rebind. executeBindings applies both bindings when that bit or the full-rebind bit 0x2 is set.
 * The remaining views are located by id and handed to the parent binding untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import de.callemex.MeinKlub.R;
import app.ui.image.ImageBindings;
import app.ui2.BindingAdapters;

public class RubricHeaderBinding4 extends StageHeaderBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rubricThreeDots, 3);
        sViewsWithIds.put(R.id.rubricHeaderName, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public RubricHeaderBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RubricHeaderBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.callemex.android.app.stage.view.RubricNameTextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.Space) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.image.setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 48 is accepted; any other id returns false, so a caller setting variables can tell
     * that this layout ignores it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (48 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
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
        java.lang.String title = null;
        boolean titleNotEmpty = false;
        title = this.mTitle;

        if ((dirtyFlags & 0x3L) != 0) {



                // titleNotEmpty stays false for a null title, so bindVisibility receives false;
                // for a title such as "Sport" it receives true.
                if (title != null) {
                    // read !TextUtils.isEmpty(title)
                    titleNotEmpty = !android.text.TextUtils.isEmpty(title);
                }
        }
        // Both bindings run together, so each new title refreshes the image and the spacer in the
        // same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindings.setSmallImageUrl(this.image, title);
            BindingAdapters.bindVisibility(this.spacer, titleNotEmpty);
        }
    }
    // dirty bits: 0x1 title, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
