/*
 * Binds the e-paper issue screen. It finds the not-available message, the fragment container, the
 * thumbnail bar with its container, the unsupported-device card and the root frame, then passes
 * all but the root to the superclass. No variables are bound, so executeBindings only clears the
 * pending flag. invalidateAll, hasPendingBindings and executeBindings share that single flag and
 * guard it with a lock on this object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pspdfkit.ui.PdfThumbnailBar;

import de.callemex.MeinKlub.R;
import de.callemex.android.app.epaper.IssueThumbnailFrameLayout;

public class IssuePdfBinding extends ActivityEpaperIssueBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIntArray;
    static {
        sparseIntArray = new SparseIntArray();
        // These ids fill slots 1 to 5 of the bindings array. Slot 0 is always the root frame.
        sparseIntArray.put(R.id.issue_pdf_not_available_msg, 1);
        sparseIntArray.put(R.id.issue_pdf_fragment_container, 2);
        sparseIntArray.put(R.id.issue_pdf_thumbnail_bar_container, 3);
        sparseIntArray.put(R.id.issue_pdf_thumbnail_bar, 4);
        sparseIntArray.put(R.id.ePaperDeviceUnsupportedMsg, 5);
    }

    public long dirtyFlags = -1;
    @NonNull
    public final FrameLayout rootLayout;

    public IssuePdfBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 is the root plus the five mapped ids. Every slot read in the next
        // constructor must fall below it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sparseIntArray));
    }
    public IssuePdfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: the card from
        // slot 5, the fragment container from 2, the message from 1, the thumbnail bar from 4 and
        // its container from 3.
        super(bindingComponent, root, 0
            , (CardView) bindings[5]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[1]
            , (PdfThumbnailBar) bindings[4]
            , (IssueThumbnailFrameLayout) bindings[3]
            );
        // The root frame is kept in this class's own field because the superclass constructor has
        // no parameter for it.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
