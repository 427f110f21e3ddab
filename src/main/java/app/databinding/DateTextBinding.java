/*
 * Binds one TextView to a dated view model. The text is the date_format string resource filled
 * with the model's date, and the view is hidden when that date is null. Setters and observable
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and writes the view once. Bit 1 marks a new model or a
 * whole-model change, bit 2 a change to the model's property 19, and bit 4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import teaser.date.DatedViewModel;
import de.callemex.MeinKlub.R;

public class DateTextBinding
        extends ArticlePublicationDateBinding {

    @Nullable
    public final static ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public final static SparseIntArray viewIdSparseArray = null;

    /**
     * Guarded by this binding's monitor, because setters and change callbacks may set bits while
     * executeBindings is clearing them.
     */
    public long dirtyFlags;

    public DateTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of one slot. The next constructor reads slot 0 as the
        // publication date TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIdSparseArray));
    }

    public DateTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[0]);
        // -1 marks every bit dirty until invalidateAll replaces it with 4. Every check in
        // executeBindings includes bit 4, so the first pass writes the view.
        dirtyFlags = -1;
        publicationDateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPublicationDate(@Nullable DatedViewModel publicationDate) {
        // Moves the observer in local slot 0 to the new model, so its later changes arrive through
        // onFieldChange with localFieldId 0. Passing null just drops the old observer.
        updateRegistration(0, publicationDate);
        this.publicationDate = publicationDate;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock. A change that arrives while the view is
        // being written then sets a fresh bit for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DatedViewModel publicationDate = this.publicationDate;
        java.lang.String publicationDateViewPublicationDateGetDateR = null;
        java.lang.Object publicationDateGetDate = null;
        int publicationDateViewPublicationDateGetDateRboolean0Viewpublication = 0;
        
        if ((dirtyFlags & 7) != 0L) {
            if (publicationDate != null) {
                publicationDateGetDate = publicationDate.getDate();
            }
            // getString runs even when the date is null, passing null as the format argument. In
            // that case the visibility computed below is what hides the view.
            publicationDateViewPublicationDateGetDateR = this.publicationDateView.getResources().getString(R.string.date_format, publicationDateGetDate);
            // The view is hidden when there is no date, not when the formatted text is missing
            boolean publicationDateGetDateboolean0 = (publicationDateGetDate) == (null);
            
            if ((dirtyFlags & 7L) != 0L) {
                if(publicationDateGetDateboolean0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE. For example, getDate() returning null gives 8,
            // and any non-null date gives 0.
            publicationDateViewPublicationDateGetDateRboolean0Viewpublication = publicationDateGetDateboolean0 ? 8 : 0;
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.publicationDateView, publicationDateViewPublicationDateGetDateR);
            this.publicationDateView.setVisibility(publicationDateViewPublicationDateGetDateRboolean0Viewpublication);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true right after construction, since invalidateAll leaves bit 4 set until the
            // first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only property id 149 belongs to this layout. Any other id returns false, telling the
        // caller the variable was not taken.
        if (149 == variableId) {
            setPublicationDate((DatedViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePublicationDate((DatedViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePublicationDate(DatedViewModel PublicationDate, int fieldId) {
        // Field id 0 means the whole model changed and maps to bit 1; id 19 maps to bit 2. Both
        // lead to the same rewrite, because executeBindings tests them together with mask 7. Any
        // other property returns false since nothing here reads it.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
